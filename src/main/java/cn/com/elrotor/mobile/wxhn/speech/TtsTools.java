/*
 * Keeps the chosen cloud voice in static fields shared by every instance and by TtsPlayer, and
 * persists it in the "com.iflytek.setting" SharedPreferences. initVoices registers the app id and
 * loads two parallel string arrays, a display label and a voice name per index, then picks both by
 * voicerNum. initTts shows a single-choice dialog: each tap previews that voice through a fresh
 * TtsPlayer, confirm saves and reports the pick, and cancel reports the current voice. getVoices
 * and downloadTtsData read the saved choice back into the static fields.
 */
package cn.com.elrotor.mobile.wxhn.speech;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsToolsService;
import cn.com.elrotor.mobile.common.router.speech.TtsCommonListener;

import com.google.auto.service.AutoService;
import com.iflytek.cloud.SpeechUtility;

@AutoService(ISpeechTtsToolsService.class)
public class TtsTools implements ISpeechTtsToolsService {
    /**
     * voicerNum is the index of the confirmed voice; selectedIndex is the index currently picked
     * in the dialog.
     */
    public static int voicerNum = 1;
    public static int selectedIndex = 1;
    public static String voicer = "xiaoyu";
    public static String voicerName = "小宇—男青、中英、普通话";
    /**
     * voiceEntries holds display labels and voiceValues the voice names given to the synthesizer;
     * index i of one matches index i of the other.
     */
    public static String[] voiceEntries;
    public static String[] voiceValues;

    public static String[] getVoiceEntries() {
        return voiceEntries;
    }

    public static String[] getVoiceValues() {
        return voiceValues;
    }

    public static int getVoicerNum() {
        return voicerNum;
    }

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    public static String getVoicer() {
        return voicer;
    }

    public static String getVoicerName() {
        return voicerName;
    }

    public static void setVoicerNum(int voicerNum) {
        TtsTools.voicerNum = voicerNum;
    }

    public static void setSelectedIndex(int selectedIndex) {
        TtsTools.selectedIndex = selectedIndex;
    }

    public static void setVoicer(String voicer) {
        TtsTools.voicer = voicer;
    }

    public static void setVoicerName(String voicerName) {
        TtsTools.voicerName = voicerName;
    }

    /**
     * Called from every TtsPlayer constructor as well; voicerNum must be below the array length,
     * or the indexing throws ArrayIndexOutOfBoundsException.
     */
    public static void initVoices() {
        SpeechUtility.createUtility(BaseApplication.INSTANCE, "appid=" +
                BaseApplication.INSTANCE.getResources().getString(R.string.TTS_APPID));
        voiceEntries = BaseApplication.INSTANCE.getResources()
                .getStringArray(com.evnedor.wxhn.activity.R.array.voicer_cloud_entries);
        voiceValues = BaseApplication.INSTANCE.getResources()
                .getStringArray(com.evnedor.wxhn.activity.R.array.voicer_cloud_values);

        voicerName = voiceEntries[voicerNum];
        voicer = voiceValues[voicerNum];
    }

    @Override
    public void initTts(final Context context, final TtsCommonListener ttsCommonListener) {
        if (voiceEntries == null || voiceEntries.length == 0) {
            initVoices();
        }
        // The dialog checks voicerNum, so a confirm without a pick keeps it, not an earlier preview.
        selectedIndex = voicerNum;

        new AlertDialog.Builder(context).setTitle("请选择您的播报员").setSingleChoiceItems(voiceEntries,
                voicerNum,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The spoken name is the label text before '—', for example 小宇 from the
                        // default label; a label without '—' makes substring(0, -1) throw.
                        setSelectedIndex(which);
                        // Order matters: text first, then play to configure the voice, then
                        // initialize to speak. With a null listener, chunking still runs but no
                        // caller callback fires.
                        TtsPlayer ttsPlayer = new TtsPlayer();
                        ttsPlayer.playWithParam("我是" +
                                context.getResources().getString(R.string.application_name) +
                                "播报员" + voiceEntries[selectedIndex].substring(0,
                                voiceEntries[selectedIndex].indexOf('—')) + "，很高兴为您服务。", null);
                        ttsPlayer.play(voiceValues[selectedIndex]);
                        ttsPlayer.initialize();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirmed index becomes voicerNum and is saved along with the voice name and
                // label; commit writes synchronously before the listener is told.
                voicerName = getVoiceEntries()[selectedIndex];
                voicer = voiceValues[selectedIndex];
                voicerNum = selectedIndex;
                SharedPreferences sp =
                        context.getSharedPreferences("com.iflytek.setting", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("voicer", voicer);
                edit.putString("voicerName", voicerName);
                edit.putInt("voicerNum", voicerNum);
                edit.commit();
                ttsCommonListener.onResult(voicerName, voicer);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The saved fields stay as they were, but selectedIndex keeps the last preview
                // until the next initTts resets it.
                ttsCommonListener.onResult(getVoicerName(), voicer);
            }
        }).setCancelable(false).show();
    }

    @Override
    public String[] getVoices(Context context) {
        SharedPreferences sp = context.getSharedPreferences("com.iflytek.setting", Context.MODE_PRIVATE);
        voicer = sp.getString("voicer", voicer);
        voicerName = sp.getString("voicerName", voicerName);
        voicerNum = sp.getInt("voicerNum", voicerNum);
        return new String[]{voicerName, voicer};
    }

    @Override
    public void downloadTtsData(Context context, TtsCommonListener ttsCommonListener) {
        SharedPreferences sp = context.getSharedPreferences("com.iflytek.setting", Context.MODE_PRIVATE);
        voicer = sp.getString("voicer", voicer);
        voicerName = sp.getString("voicerName", voicerName);
        ttsCommonListener.onResult(voicerName, voicer);
    }

    @Override
    public void init(Context context) {
        initVoices();
        getVoices(context);
    }

}
