/*
 * Plate-prefix picker built on LinkagePicker: the first column lists province abbreviations, the
 * second lists the plate letters for the chosen province, and the third is left empty.
 * CarNumberDataProvider supplies the data: getProvinces returns its fixed list, getCities maps an
 * index to a province and calls getPlateLetters, and getCounties always returns an empty list.
 * getColumnWidths fits this by giving the third column zero width.
 */
package cn.com.elrotor.mobile.zhengwu.widget.addressPicker.picker;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 车牌号选择器
 */
public class CarNumberPicker extends LinkagePicker{
    @Override
    public int[] getColumnWidths(boolean hasSubLevels) {
        // Widths follow the column order: the province and letter columns size to their content,
        // and the county column gets 0 because getCounties has nothing to show.
        return new int[]{ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0};
    }

    public static class CarNumberDataProvider implements DataProvider {

        /**
         * The constructor replaces this initial ArrayList with a fixed-size Arrays.asList list, so
         * calling add or remove on it throws UnsupportedOperationException.
         */
        public List<String> provinces = new ArrayList<>();
        @Override
        public boolean hasSubLevels() {
            return true;
        }

        public CarNumberDataProvider() {
            // There are 31 abbreviations, and their positions are the provinceIndex values that
            // getCities receives, so reordering them changes which letters an index yields.
            provinces = Arrays.asList("京", "津", "冀",
                    "晋", "蒙", "辽", "吉", "黑",
                    "沪", "苏", "浙", "皖", "闽",
                    "赣", "鲁", "豫", "鄂", "湘",
                    "粤", "桂", "琼", "渝", "川", "贵",
                    "云", "藏", "陕", "甘", "青", "宁", "新");
        }

        @Override
        public List<String> getProvinces() {
            return provinces;
        }

        @Override
        public List<String> getCities(int provinceIndex)  {
            // An index outside 0..30 throws IndexOutOfBoundsException from get.
            String province = provinces.get(provinceIndex);
            return getPlateLetters(province);
        }

        /**
         * 省份简称对应的车牌字母
         */
        @NonNull
        public final List<String> getPlateLetters(String province) {
            // A new list is built on each call, so callers may change it freely; each case fills a
            // run of consecutive letters and then removes or appends single letters.
            List<String> letters = new ArrayList<>();
            // Every entry of provinces has a case here; the default only serves other strings
            // passed to this public method, and it yields an empty list. A null province throws
            // NullPointerException from the String switch.
            switch (province) {
                case "云":
                    letters.add("A-V");
                    for (char letter = 'A'; letter <= 'S'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    // Because the argument is a String, remove(Object) is the overload chosen, so
                    // these calls remove by value; removing a letter that is not in the list
                    // leaves the list unchanged.
                    letters.remove("B");
                    letters.remove("I");
                    letters.remove("O");
                    break;
                case "京":
                    for (char letter = 'A'; letter <= 'M'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    // Appended after the range, so the list reads A..H, J..M, Y: 13 entries.
                    letters.add("Y");
                    break;
                case "冀":
                    for (char letter = 'A'; letter <= 'H'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    // A..H followed by J, R, S and T gives 12 entries.
                    letters.add("J");
                    letters.add("R");
                    letters.add("S");
                    letters.add("T");
                    break;
                case "晋":
                    for (char letter = 'A'; letter <= 'M'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("G");
                    letters.remove("I");
                    break;
                case "赣":
                    for (char letter = 'A'; letter <= 'M'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    break;
                case "新":
                    for (char letter = 'A'; letter <= 'R'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    letters.remove("O");
                    break;
                case "青":
                    for (char letter = 'A'; letter <= 'H'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    break;
                case "宁":
                // 宁 and 琼 share the same range, A..E.
                case "琼":
                    for (char letter = 'A'; letter <= 'E'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    break;
                case "沪":
                    for (char letter = 'A'; letter <= 'D'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    // A..D plus R gives five entries.
                    letters.add("R");
                    break;
                case "津":
                    for (char letter = 'A'; letter <= 'H'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    break;
                case "甘":
                    for (char letter = 'A'; letter <= 'P'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    letters.remove("O");
                    break;
                case "苏":
                    for (char letter = 'A'; letter <= 'N'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    break;
                case "藏":
                // 藏 and 贵 share A..J without I: nine entries.
                case "贵":
                    for (char letter = 'A'; letter <= 'J'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    break;
                case "桂":
                    for (char letter = 'A'; letter <= 'P'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    letters.remove("O");
                    letters.add("R");
                    break;
                case "蒙":
                    for (char letter = 'A'; letter <= 'M'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    break;
                case "陕":
                    for (char letter = 'A'; letter <= 'K'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    // A..K without I, then V: 11 entries ending with V.
                    letters.add("V");
                    break;
                case "浙":
                    for (char letter = 'A'; letter <= 'L'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    break;
                case "闽":
                    for (char letter = 'A'; letter <= 'K'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    break;
                case "川":
                    for (char letter = 'A'; letter <= 'Z'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("G");
                    letters.remove("I");
                    letters.remove("O");
                    break;
                case "吉":
                    for (char letter = 'A'; letter <= 'K'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    break;
                // A..H without D and E: A, B, C, F, G and H.
                case "渝":
                    for (char letter = 'A'; letter <= 'H'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("D");
                    letters.remove("E");
                    break;
                case "鲁":
                    for (char letter = 'A'; letter <= 'V'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    letters.remove("O");
                    letters.remove("T");
                    // A..V loses I, O and T, which leaves 19; Y then makes 20, with Y last.
                    letters.add("Y");
                    break;
                case "黑":
                    for (char letter = 'A'; letter <= 'R'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    letters.remove("O");
                    break;
                case "豫":
                    for (char letter = 'A'; letter <= 'U'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    letters.remove("O");
                    // A..U without I, O and T leaves 18 entries.
                    letters.remove("T");
                    break;
                case "皖":
                    for (char letter = 'A'; letter <= 'S'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    letters.remove("O");
                    break;
                case "湘":
                    for (char letter = 'A'; letter <= 'N'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    letters.remove("O");
                    letters.add("U");
                    break;
                case "鄂":
                    for (char letter = 'A'; letter <= 'S'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    letters.remove("O");
                    break;
                case "辽":
                    for (char letter = 'A'; letter <= 'P'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    letters.remove("O");
                    break;
                case "粤":
                    for (char letter = 'A'; letter <= 'Z'; letter++) {
                        letters.add(String.valueOf(letter));
                    }
                    letters.remove("I");
                    letters.remove("O");
                    break;
                default:
                    break;
            }
            return letters;
        }

        @Override
        public List<String> getCounties(int provinceIndex, int cityIndex) {
            // There is no third level, so this always returns an empty list, which matches the
            // zero-width third column.
            return new ArrayList<>();
        }
    }

    public CarNumberPicker(Activity activity) {
        // Each picker builds its own provider, so each one gets its own provinces list.
        super(activity, new CarNumberDataProvider());
    }
}
