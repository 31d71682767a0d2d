/*
 * Reconciles a user's saved channel order with the current server list, editing the saved list in
 * place and returning it. Channels gone from the server list are dropped first. New ones are then
 * inserted at their server index, clamped to the end. For example, saved [B, A, X] and server [A,
 * D, B] lose X, then D goes to index 1, giving [B, D, A].
 */
package cn.com.elrotor.mobile.local.home.model;

import cn.com.elrotor.mobile.local.api.beans.LocalChannelsBean;

import java.util.ArrayList;
import java.util.List;

public final class ChannelListOrderUtil {
    public static boolean containsChannel(List<LocalChannelsBean.Channel> channels, LocalChannelsBean.Channel channel) {
        // Comparison uses equals, and a null list or null channel counts as not contained.
        if (channels == null || channel == null) {
            return false;
        }
        for (LocalChannelsBean.Channel listed : channels) {
            if (listed.equals(channel)) {
                return true;
            }
        }
        return false;
    }

    public static List<LocalChannelsBean.Channel> mergeChannels(List<LocalChannelsBean.Channel> userOrderedChannels, List<LocalChannelsBean.Channel> channels) {
        if (userOrderedChannels != null) {
            ArrayList<LocalChannelsBean.Channel> removeChannels = new ArrayList<>();
            for (LocalChannelsBean.Channel channel : userOrderedChannels) {
                if (!containsChannel(channels, channel)) {
                    removeChannels.add(channel);
                }
            }
            userOrderedChannels.removeAll(removeChannels);
        }
        // A null server list skips this block, but by then the removal pass above has emptied the
        // saved list, since nothing is contained in a null list.
        if (channels != null) {
            ArrayList<LocalChannelsBean.Channel> addChannels = new ArrayList<>();
            for (LocalChannelsBean.Channel channel : channels) {
                if (!containsChannel(userOrderedChannels, channel)) {
                    addChannels.add(channel);
                }
            }

            userOrderedChannels = userOrderedChannels == null ? new ArrayList<>(): userOrderedChannels;
            for (LocalChannelsBean.Channel channel : addChannels) {
                int position = channels.indexOf(channel);
                // New channels are inserted in server order, so each insertion grows the list; the
                // clamp covers a server index beyond the list built so far.
                if (position > userOrderedChannels.size()) {
                    position = userOrderedChannels.size();
                }
                userOrderedChannels.add(position, channel);
            }
        }

        return userOrderedChannels;
    }
}
