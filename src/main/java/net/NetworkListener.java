package net;

/** Told when the network type changes (0 none, 1 wifi, other values mobile). */
public interface NetworkListener {
    void onNetworkChanged(int oldType, int newType);
}
