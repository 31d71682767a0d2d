/*
 * Callback for a tap on a video grid cell, given the cell's adapter position.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

public interface IVideoClicked {
    void openDetail(int position);
}
