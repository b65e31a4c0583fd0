package com.teldenor.gaokao.setting;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldenor.gaokao.room.rank.Rank;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Typed view over settings persisted by TinyDB. Each getter reads storage afresh and each setter
 * writes through. Defaults are genre "综合", province "北京", hideCoop, hideSpecail and hideVoc true,
 * and hideMissing and readPricacy false.
 */
public final class UserProfile {
    private final TinyDB tinyDB;
    /**
     * Emits a code saying which list changed: 0 is rush, 1 is stable, 2 is safe and 3 means the
     * initial load is done. LiveData.setValue must run on the main thread, so the three university
     * setters and initComplete must be called there.
     */
    private final MutableLiveData<Integer> mbl;
    /**
     * Starts out as mbl. Once setLiveData replaces it, observers of the new value no longer
     * receive those change codes.
     */
    private LiveData<Integer> liveData;
    /**
     * LinkedHashMap keeps ranks in insertion order.
     */
    private Map<String, Rank> ranks;

    public final String getGenre() {
        String string = tinyDB.getString("genre", "综合");
        Intrinsics.checkNotNullExpressionValue(string , "tinyDB.getString(\"genre\",\"综合\")");
        return string;
    }

    public final String getProvince() {
        String string = tinyDB.getString("province", "北京");
        Intrinsics.checkNotNullExpressionValue(string , "tinyDB.getString(\"province\",\"北京\")");
        return string;
    }

    public final int getScore() {
        return tinyDB.getInt("score");
    }

    public final int getOrder() {
        return tinyDB.getInt("order");
    }

    public final boolean getReadPricacy() {
        return tinyDB.getBoolean("readPricacy", false);
    }

    public final ArrayList<String> getSelectedOptions() {
        ArrayList<String> listString = tinyDB.getListString("selectedOptions");
        Intrinsics.checkNotNullExpressionValue(listString , "tinyDB.getListString(\"selectedOptions\")");
        return listString;
    }

    public final ArrayList<String> getSelectedProvinces() {
        ArrayList<String> listString = tinyDB.getListString("selectedProvinces");
        Intrinsics.checkNotNullExpressionValue(listString , "tinyDB.getListString(\"selectedProvinces\")");
        return listString;
    }

    public final ArrayList<Integer> getRushUniversitys() {
        ArrayList<Integer> listInt = tinyDB.getListInt("rushUniversitys");
        Intrinsics.checkNotNullExpressionValue(listInt , "tinyDB.getListInt(\"rushUniversitys\")");
        return listInt;
    }

    public final ArrayList<Integer> getSafeUniversitys() {
        ArrayList<Integer> listInt = tinyDB.getListInt("safeUniversitys");
        Intrinsics.checkNotNullExpressionValue(listInt , "tinyDB.getListInt(\"safeUniversitys\")");
        return listInt;
    }

    public final ArrayList<Integer> getStableUniversitys() {
        ArrayList<Integer> listInt = tinyDB.getListInt("stableUniversitys");
        Intrinsics.checkNotNullExpressionValue(listInt , "tinyDB.getListInt(\"stableUniversitys\")");
        return listInt;
    }

    public final int getByPass() {
        return tinyDB.getInt("byPass");
    }

    public final boolean getHideCoop() {
        return tinyDB.getBoolean("hideCoop", true);
    }

    public final boolean getHideSpecail() {
        return tinyDB.getBoolean("hideSpecail", true);
    }

    public final boolean getHideVoc() {
        return tinyDB.getBoolean("hideVoc", true);
    }

    public final boolean getHideMissing() {
        return tinyDB.getBoolean("hideMissing", false);
    }

    public final void setGenre(String str) {
        Intrinsics.checkNotNullParameter(str , "value");
        tinyDB.putString("genre", str);
    }

    public final void setProvince(String str) {
        Intrinsics.checkNotNullParameter(str , "value");
        tinyDB.putString("province", str);
    }

    public final void setScore(int i) {
        tinyDB.putInt("score", i);
    }

    public final void setOrder(int i) {
        tinyDB.putInt("order", i);
    }

    public final void setReadPricacy(boolean z) {
        tinyDB.putBoolean("readPricacy", z);
    }

    public final void setSelectedOptions(ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList , "value");
        tinyDB.putListString("selectedOptions", arrayList);
    }

    public final void setSelectedProvinces(ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList , "value");
        tinyDB.putListString("selectedProvinces", arrayList);
    }

    /**
     * The list is stored before observers are notified, so an observer that reads it back sees the
     * new contents.
     */
    public final void setRushUniversitys(ArrayList<Integer> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList , "value");
        tinyDB.putListInt("rushUniversitys", arrayList);
        this.mbl.setValue(0);
    }

    public final void setSafeUniversitys(ArrayList<Integer> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList , "value");
        tinyDB.putListInt("safeUniversitys", arrayList);
        this.mbl.setValue(2);
    }

    public final void setStableUniversitys(ArrayList<Integer> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList , "value");
        tinyDB.putListInt("stableUniversitys", arrayList);
        this.mbl.setValue(1);
    }

    public final void setByPass(int i) {
        tinyDB.putInt("byPass", i);
    }

    public final void setHideCoop(boolean z) {
        tinyDB.putBoolean("hideCoop", z);
    }

    public final void setHideSpecail(boolean z) {
        tinyDB.putBoolean("hideSpecail", z);
    }

    public final void setHideVoc(boolean z) {
        tinyDB.putBoolean("hideVoc", z);
    }

    public final void setHideMissing(boolean z) {
        tinyDB.putBoolean("hideMissing", z);
    }

    public final LiveData<Integer> getLiveData() {
        return liveData;
    }

    public final void setLiveData(LiveData<Integer> liveData) {
        this.liveData = liveData;
    }

    public final Map<String, Rank> getRanks() {
        return ranks;
    }

    public final void setRanks(Map<String, Rank> ranks) {
        this.ranks = ranks;
    }

    /**
     * Shows only the chosen value after the "|", so "a|b" is shown as "b". Every value is
     * followed by one space, and an empty selection gives the "不限" text instead.
     */
    public  final String condictionOptionStr() {
        String str = "院校规格不限 ";
        if(getSelectedOptions().size() != 0) {
            str = "院校类型符合： ";
            for(String option: getSelectedOptions()) {
                String s = str;
                String oName = StringsKt.split(option, new String[] {"|"}, false, 0).get(1);
                str= Intrinsics.stringPlus(s, oName) + " ";
            }
        }
        return str;
    }

    public final String condictionProvinceStr() {
        String str = "院校地区不限 ";
        if (getSelectedProvinces().size() != 0) {
            str = "院校所在地区：";
            for (String province: getSelectedProvinces()){
                // Provinces are separated by two spaces, while options use one.
                str = Intrinsics.stringPlus(str,province) + "  ";
            }
        }
        return str;
    }

    public final String condictionSpecialStr() {

        if (getHideSpecail()) {
            return "忽略提前录取批次的最低录取分数";
        }
        else return "包含提前录取批次的最低录取分数";
    }

    public final String condictionCoopStr() {
        if (getHideCoop()) {
            return "忽略合作办学类型的最低录取分数";
        }
        else return "包含合作办学类型的最低录取分数";
    }

    public final String condictionVocStr() {
        if (getHideVoc()) {
            return "忽略专科录取批次的最低录取分数";
        }
        else return "包含专科录取批次的最低录取分数";
    }

    public final String condictionMissingStr() {
        if (getHideMissing()) {
            return "忽略无法计算录取概率的院校";
        }
        else return "包含无法计算录取概率的院校";
    }

    /**
     * With byPass set to 30 this reads "隐藏录取概率低于30%的院校".
     */
    public final String condictionBypassStr() {
        return "隐藏录取概率低于" + getByPass() + "%" + "的院校";
    }

    /**
     * Adds "option|title" if it is absent and otherwise removes the matching entries. The edited
     * list reaches storage only through setSelectedOptions.
     */
    public final void toggleOption(final String option, final String title) {
        Intrinsics.checkNotNullParameter(option , "option");
        Intrinsics.checkNotNullParameter(title , "title");
        ArrayList<String> localArrayList = null;
        if (this.isOptionSelected(option, title)) {
            localArrayList = this.getSelectedOptions();
            // Each stored entry is split and index 1 is read, so every entry must contain "|" or
            // this throws.
            localArrayList.removeIf((Predicate<String>) it ->
                    Intrinsics.areEqual(StringsKt.split(it, new String[] {"|"}, false, 0).get(0), option)
                            && Intrinsics.areEqual(StringsKt.split(it, new String[] {"|"}, false, 0).get(1), title));
        }
        else {
            localArrayList = this.getSelectedOptions();
            // This branch runs only when the entry is absent, so toggling never creates a
            // duplicate.
            localArrayList.add(option + "|" + title);
        }

        this.setSelectedOptions(localArrayList);
    }

    public final void toggleProvince(final String province) {
        Intrinsics.checkNotNullParameter(province , "province");
        ArrayList<String> localArrayList = null;
        if (this.isProvinceSelected(province)) {
            localArrayList = this.getSelectedProvinces();
            // Removes only the first occurrence.
            localArrayList.remove(province);
        }
        else {
            localArrayList = this.getSelectedProvinces();
            localArrayList.add(province);
        }

        this.setSelectedProvinces(localArrayList);
    }

    // Selected options are stored as "option|title".
    public final boolean isOptionSelected(final String option, final String title) {
        Intrinsics.checkNotNullParameter(option , "option");
        Intrinsics.checkNotNullParameter(title , "title");
        return this.getSelectedOptions().contains(option + "|" + title);
    }

    public final boolean isProvinceSelected(final String province) {
        Intrinsics.checkNotNullParameter(province , "province");
        return this.getSelectedProvinces().contains(province);
    }

    /**
     * Boxes arg so that contains compares Integer values with equals.
     */
    public final boolean isRushUniversity(final int arg) {
        return this.getRushUniversitys().contains((Object)arg);
    }

    public final boolean isSafeUniversity(final int arg) {
        return this.getSafeUniversitys().contains((Object)arg);
    }

    public final boolean isStableUniversity(final int arg) {
        return this.getStableUniversitys().contains((Object)arg);
    }

    /**
     * Code 3 tells observers that no particular list changed.
     */
    public final void initComplete() {
        this.mbl.setValue(3);
    }

    public UserProfile(Context context) {
        super();
        tinyDB = new TinyDB(context);
        mbl = new MutableLiveData<>();
        liveData = mbl;
        ranks = new LinkedHashMap<>();
    }
}
