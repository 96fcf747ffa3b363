/*
 * Renders a list of almanac sections, where each AlmanacModernItem pairs an integer type, a title
 * and an ApiModernModel. That type serves both as the RecyclerView view type, where 9 gets the
 * full-screen layout, and as the selector in bindData. Type 0 shows the yi and ji lists through
 * two nested AlmanacModernYiJiAdapter instances, and types 1 to 9 each feed one model field's
 * TextPair list to a nested AlmanacModernOtherAdapter. Each holder creates its nested adapters on
 * first need and reuses them on later binds, swapping only their data.
 */
package com.fennovel.kmwnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.core.db.mdoel.api.ApiModernModel;
import com.brarelor.baselib.recycler.BaseAdapter;
import com.brarelor.baselib.recycler.BaseViewHolder;
import com.brarelor.xhwnl.R;

import java.util.List;

public class AlmanacModernAdapter extends BaseAdapter<AlmanacModernAdapter.AlmanacModernItem, AlmanacModernAdapter.AlmanacModernViewHolder> {

    /**
     * The view type is the item's own type; a null list or a null item falls back to the base
     * class's view type.
     */
    @Override
    public int getItemViewType(int position) {
        List<AlmanacModernItem> list = dataList;
        if (list != null) {
            AlmanacModernItem item = list.get(position);
            if (item != null) {
                return item.getType();
            }
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public AlmanacModernViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Only type 9 changes the layout, and the holder looks up the same view ids in both
        // layouts.
        if (viewType == 9) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_modern_full_screen, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_modern, parent, false);
        }
        return new AlmanacModernViewHolder(v);
    }

    public static class AlmanacModernViewHolder extends BaseViewHolder<AlmanacModernItem> {

        public TextView titleView;

        public LinearLayout yiLayout, jiLayout;

        public RecyclerView modernYiRecycler, modernJiRecycler, modernOtherRecycler;

        /**
         * These stay null until a bind first needs them, then remain attached for the holder's
         * lifetime.
         */
        public AlmanacModernYiJiAdapter yiAdapter, jiAdapter;
        public AlmanacModernOtherAdapter otherAdapter;

        public AlmanacModernViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            yiLayout = itemView.findViewById(R.id.linear_yi);
            jiLayout = itemView.findViewById(R.id.linear_ji);
            modernYiRecycler = itemView.findViewById(R.id.recycler_modern_yi);
            modernJiRecycler = itemView.findViewById(R.id.recycler_modern_ji);
            modernOtherRecycler = itemView.findViewById(R.id.recycler_modern_other);
        }

        @Override
        public void bindData(AlmanacModernItem item, int position) {
            // A null item, or an item without a model, returns early and leaves the holder showing
            // whatever it was last bound to.
            if (item == null) {
                return;
            }
            ApiModernModel modernModel = item.getModel();
            if (modernModel == null) {
                return;
            }
            setTextOrDefault(titleView, item.getText(), "");
            // A type outside 0 to 9 sets only the title and leaves the section lists as they were.
            switch (item.getType()) {
                case 0:
                    bindYiJi(item.getModel());
                    break;
                case 1:
                    bindOther(modernModel.getChongSha());
                    break;
                case 2:
                    bindOther(modernModel.getZhiShen());
                    break;
                case 3:
                    bindOther(modernModel.getWuXing());
                    break;
                case 4:
                    bindOther(modernModel.getJiShen());
                    break;
                case 5:
                    bindOther(modernModel.getXiongShen());
                    break;
                case 6:
                    bindOther(modernModel.getTaiShen());
                    break;
                case 7:
                    bindOther(modernModel.getPengZu());
                    break;
                case 8:
                    bindOther(modernModel.getJianChu());
                    break;
                case 9:
                    bindOther(modernModel.getXingXiu());
                    break;
                default:
                    break;
            }
        }

        /**
         * Hides the yi and ji blocks so only the other list shows, because a recycled holder may
         * last have shown a type 0 item.
         */
        public final void bindOther(List<ApiModernModel.TextPair> list) {
            modernOtherRecycler.setVisibility(View.VISIBLE);
            yiLayout.setVisibility(View.GONE);
            jiLayout.setVisibility(View.GONE);
            // The layout manager and adapter are attached once; later binds only replace the data.
            if (otherAdapter == null) {
                otherAdapter = new AlmanacModernOtherAdapter();
                modernOtherRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                modernOtherRecycler.setAdapter(otherAdapter);
            }
            otherAdapter.setData(list);
        }

        public final void bindYiJi(ApiModernModel modernModel) {
            if (modernModel == null) {
                return;
            }
            // The other list is hidden here, and the yi and ji blocks are each shown or hidden
            // below according to their own list.
            modernOtherRecycler.setVisibility(View.GONE);
            // The yi block is visible only when d_2.a returns false for the list. The constructor
            // argument 1 makes the nested adapter colour its labels green, while 2 below makes
            // them red.
            if (!com.blankj.utilcode.util.d_2.a(modernModel.getYi())) {
                yiLayout.setVisibility(View.VISIBLE);
                if (yiAdapter == null) {
                    yiAdapter = new AlmanacModernYiJiAdapter(1);
                    modernYiRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                    modernYiRecycler.setAdapter(yiAdapter);
                }
                yiAdapter.setData(modernModel.getYi());
            } else {
                yiLayout.setVisibility(View.GONE);
            }

            if (!com.blankj.utilcode.util.d_2.a(modernModel.getJi())) {
                jiLayout.setVisibility(View.VISIBLE);
                if (jiAdapter == null) {
                    jiAdapter = new AlmanacModernYiJiAdapter(2);
                    modernJiRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                    modernJiRecycler.setAdapter(jiAdapter);
                }
                jiAdapter.setData(modernModel.getJi());
            } else {
                jiLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Plain holder for one section, with chained setters so an item can be built in one
     * expression, for example setType(0).setText(t).setModel(m).
     */
    public static class AlmanacModernItem {
        public int type;
        public String text;
        public ApiModernModel model;

        public ApiModernModel getModel() {
            return model;
        }

        public int getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public AlmanacModernItem setModel(ApiModernModel model) {
            this.model = model;
            return this;
        }

        public AlmanacModernItem setType(int type) {
            this.type = type;
            return this;
        }

        public AlmanacModernItem setText(String text) {
            this.text = text;
            return this;
        }

    }
}
