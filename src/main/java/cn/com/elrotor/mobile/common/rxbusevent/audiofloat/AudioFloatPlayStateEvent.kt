/*
 * Carries an integer play state, which is zero when built without arguments.
 */
package cn.com.elrotor.mobile.common.rxbusevent.audiofloat

class AudioFloatPlayStateEvent {

    var playState = 0

    constructor()

    constructor(playState: Int) {
        this.playState = playState
    }
}
