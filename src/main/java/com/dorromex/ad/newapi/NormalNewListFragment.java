/*
 * Creates a news list fragment whose argument bundle carries a channel id and a place id.
 */
package com.dorromex.ad.newapi;

import android.os.Bundle;

import com.jalladex.adshell.newapi.NewsListFragment;

public class NormalNewListFragment extends NewsListFragment {

    public static NormalNewListFragment newInstance(String adsChannel, String channelName){
        Bundle args = new Bundle();
        // The second parameter goes under the channel id key and the first under the place id key.
        args.putString("arg_channel_id", channelName);
        args.putString("arg_place_id", adsChannel);
        NormalNewListFragment fragment = new NormalNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
