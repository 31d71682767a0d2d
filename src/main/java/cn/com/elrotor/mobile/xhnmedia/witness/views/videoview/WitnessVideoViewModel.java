package cn.com.elrotor.mobile.xhnmedia.witness.views.videoview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.video.VideoPlayer;

/** One witness video of a list. */
public class WitnessVideoViewModel extends BaseViewModel {
    public final Witness witness;

    public WitnessVideoViewModel(Witness witness) {
        this.witness = witness;
    }

    /** Stops the player if it is playing this video. */
    public void stopVideo() {
        if (witness.url != null) {
            VideoPlayer.getInstance().releaseByUrl(witness.url);
        }
    }
}
