/*
 * Runs one process-wide dispatcher that registers itself as the network layer's command listener
 * and fans command messages out to CommandHandler callbacks. The constructor starts a background
 * HandlerThread named "AppData-AsyncOp" and builds a WeakHandler on its looper whose callback runs
 * dispatchCommand and swallows any exception. dispatchCommand acts only on messages whose what
 * equals 104. For those it reads the command id "i", type "t" and params "p" from the JSONObject
 * in msg.obj and hands them to each handler in the current listeners list.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.os.HandlerThread;
import android.os.Message;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.frameworks.baselib.network.http.NetworkParams;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class CommandDispatcher implements NetworkParams.CommandListener {
    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see a
     * reference to a partly built dispatcher.
     */
    public static volatile CommandDispatcher instance;
    private static AtomicBoolean active = new AtomicBoolean(false);

    /**
     * Volatile so a list reference published by one thread is seen by the dispatch thread;
     * dispatchCommand reads it only once per message.
     */
    public volatile List<CommandHandler> listeners;
    public CommandDispatcher() {
        new LinkedHashSet<>();
        new ArrayList<>();
        HandlerThread thread = new HandlerThread("AppData-AsyncOp");
        thread.start();
        final WeakHandler mHandler = new WeakHandler(thread.getLooper(),
                new WeakHandler.IHandler() {
                    @Override
                    public void handleMsg(Message msg) {
                        try {
                            dispatchCommand(msg);
                        } catch (Exception e) {}
                    }
                });
        NetworkParams.setCommandListener(this);
    }
    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two racing threads from each building a dispatcher, which would start a second
     * HandlerThread.
     */
    public static CommandDispatcher getInstance() {
        if (instance == null) {
            synchronized (CommandDispatcher.class) {
                if (instance == null) {
                    instance = new CommandDispatcher();
                }
            }
        }
        return instance;
    }
    /**
     * For example, msg.obj {"i":7,"t":"x","p":{...}} gives onCommand(7, "x", {...}). A missing "i"
     * yields 0, a missing "t" an empty string, and a missing "p" null.
     */
    public void dispatchCommand(Message msg) {
        if (msg.what == 104) {
            try {
                JSONObject jsonObject = (JSONObject) msg.obj;

                long commandId = jsonObject.optLong("i");
                String commandType = jsonObject.optString("t");
                // Taking a local copy keeps the loop on one list even if the field is reassigned
                // while handlers run.
                List<CommandHandler> handlerListCopy = listeners;
                if (handlerListCopy != null) {
                    for (CommandHandler handler : handlerListCopy) {
                        handler.onCommand(commandId, commandType, jsonObject.optJSONObject("p"));
                    }
                }
            } catch (Exception e) {
                if (Logger.debug()) {
                    Logger.w("CommandDispatcher", "onCommandReceive exception: " + e);
                }
                return;
            }
        }

    }
    /**
     * Implemented by anyone who wants each dispatched command's id, type and optional params
     * object.
     */
    public interface CommandHandler {
        void onCommand(long commandId, String commandType, JSONObject commandParams);
    }

}
