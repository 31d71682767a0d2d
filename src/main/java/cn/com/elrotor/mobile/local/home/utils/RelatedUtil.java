/*
 * Decides which related channel to select for the located district and stores the user's answer in
 * shared preferences under SELECTED_CLASSID_PREFIX plus the located channel's classid. A stored
 * value is either a chosen classid or CANCEL_VALUE, or is missing when the user was never asked.
 * promptRelatedChannel selects the stored choice when it is a classid. Otherwise it selects the
 * located channel and, only if the user was never asked, shows LocalCustomDialog: a bottom list of
 * the located channel, its related channels and a cancel row.
 */
package cn.com.elrotor.mobile.local.home.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.local.api.beans.LocalChannelsBean;
import cn.com.elrotor.mobile.local.home.model.UserChannelsInstance;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.BottomListPopupView;

import java.util.List;

public final class RelatedUtil {
    public static final String SELECTED_CLASSID_PREFIX = "local_related_channel_selected_classid_";
    public static final String CANCEL_VALUE = "cancel";

    public interface RelatedUserSelectedCallback {
        void onSelected(String classid);
    }

    public static class LocalCustomDialog {
        public Context context;
        public List<LocalChannelsBean.Channel> channels;
        public BottomListPopupView popupView = null;
        public LocalChannelsBean.Channel currentChannel;

        public LocalCustomDialog(Context context, LocalChannelsBean.Channel sourceChannel, List<LocalChannelsBean.Channel> relatedChannels, RelatedUserSelectedCallback onSelectedCallback) {
            this.context = context;
            this.channels = relatedChannels;

            if (channels != null && channels.size() > 0) {
                // Rows are the source channel at 0, the related channels at 1 to n, and cancel at
                // n + 1; with two related channels the array has four entries and pos 3 cancels.
                String[] titles = new String[relatedChannels.size() + 2];
                titles[0] = sourceChannel.title;
                int position = 1;
                for (LocalChannelsBean.Channel channel : relatedChannels) {
                    titles[position++] = channel.title;
                }
                titles[position] = "取消";

                popupView = new XPopup.Builder(context).asBottomList("请选择您当前位置",
                        titles,
                        (pos, text) -> onItemSelected(onSelectedCallback, sourceChannel, titles, relatedChannels, pos, text  ));

                // Resolved once at construction; its classid forms the preference key that
                // onItemSelected writes.
                currentChannel = LocalLocationUtil.findCityChannel();
            }
        }

        private void onItemSelected(RelatedUserSelectedCallback onSelectedCallback, LocalChannelsBean.Channel sourceChannel, String[] titles, List<LocalChannelsBean.Channel> relatedChannels, int pos, String text) {
            // With no callback, nothing is stored. Picking the source row needs no callback,
            // because promptRelatedChannel already selected the located channel before showing the
            // list.
            if (onSelectedCallback != null) {
                if (pos == 0) {
                    SharedPreferencesTools.setCommonDataString(SELECTED_CLASSID_PREFIX + currentChannel.classid, sourceChannel.classid);
                    popupView.dismiss();
                } else if (pos == titles.length - 1) {
                    popupView.dismiss();
                    SharedPreferencesTools.setCommonDataString(SELECTED_CLASSID_PREFIX + currentChannel.classid, CANCEL_VALUE);
                } else {
                    // pos - 1 maps a row back to the related list, so row 1 selects
                    // relatedChannels.get(0); the stored classid lets later prompts select it
                    // without asking.
                    onSelectedCallback.onSelected(relatedChannels.get(pos - 1).classid);
                    SharedPreferencesTools.setCommonDataString(SELECTED_CLASSID_PREFIX + currentChannel.classid, relatedChannels.get(pos - 1).classid);
                }
            }
        }

        public void show() {
            if (popupView != null) {
                popupView.show();
            }
        }
    }

    public static String getSelectedClassId() {
        LocalChannelsBean.Channel channel = LocalLocationUtil.findCityChannel();
        // Returns the stored answer for the located channel, or an empty string when none is
        // stored.
        return SharedPreferencesTools.getCommonDataString(SELECTED_CLASSID_PREFIX + channel.classid, "");
    }

    /**
     * 判断是否为当前区域的相关频道
     *
     * @param channelId 如果找不到，或者对应频道没有相关频道，则返回false
     */
    public static boolean isRelatedChannel(String channelId) {
        // True for the located channel or any of its related channels, compared
        // case-insensitively, but only when the located channel has at least one related channel.
        LocalChannelsBean.Channel channel = LocalLocationUtil.findCityChannel();
        if (channel != null) {
            List<LocalChannelsBean.Channel> relatedChannels = channel.related;
            if (relatedChannels != null && relatedChannels.size() > 0 && channelId != null) {
                if (channel.classid.equalsIgnoreCase(channelId)) {
                    return true;
                }
                for (LocalChannelsBean.Channel relatedChannel : channel.related) {
                    if (relatedChannel.classid.equalsIgnoreCase(channelId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void promptRelatedChannel(Context context, RelatedUserSelectedCallback onSelectedCallback) {
        LocalChannelsBean.Channel channel = LocalLocationUtil.findCityChannel();
        if( channel == null ){
            return;
        }
        String selectedClassId = SharedPreferencesTools.getCommonDataString(SELECTED_CLASSID_PREFIX + channel.classid, "");
        // A stored classid is selected directly. CANCEL_VALUE falls through to selecting the
        // located channel, without asking again.
        if (!TextUtils.isEmpty(selectedClassId) && !CANCEL_VALUE.equalsIgnoreCase(selectedClassId)) {
            onSelectedCallback.onSelected(selectedClassId);
            return;
        }

        onSelectedCallback.onSelected(channel.classid);

        if (TextUtils.isEmpty(selectedClassId)) {
            // Related channels are read from the saved city class's list; when there are none,
            // LocalCustomDialog builds no popup and show does nothing.
            List<LocalChannelsBean.Channel> relatedChannels = UserChannelsInstance.INSTANCE.getUserOrderedLocalData().getRelatedChannels(channel.classid);
            showRelatedDialog(context, channel, relatedChannels, onSelectedCallback);
        }
    }

    public static void showRelatedDialog(Context context, LocalChannelsBean.Channel sourceChannel, List<LocalChannelsBean.Channel> relatedChannels,
                                          RelatedUserSelectedCallback onSelectedCallback) {
        LocalCustomDialog dialog = new LocalCustomDialog(context, sourceChannel, relatedChannels, onSelectedCallback);
        dialog.show();
    }

}
