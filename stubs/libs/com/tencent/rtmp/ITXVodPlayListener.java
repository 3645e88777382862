// Stand-in for the Tencent player's ITXVodPlayListener (renderer, not rebuilt): written from the app's callers.
package com.tencent.rtmp;

import android.os.Bundle;

/** Player events (see {@link TXLiveConstants}) and network status. */
public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
