/*
 * Keeps the user's exam and filter settings in a TinyDB under fixed string keys, and turns them
 * into display strings. Each getter reads the store on every call, and each setter writes to it
 * straight away; this class caches none of these values. The three university-list setters also
 * post a code to mbl, and initComplete posts another, so observers of liveData learn what changed.
 * The toggle methods read a list, change it and then write it back through the matching setter.
 * The ranks field is different: it is kept only in memory and is never written to the store.
 */
package com.teldenor.gaokao.setting;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldenor.gaokao.room.rank.Rank;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UserProfile {
    /**
     * The only persistent state; every setting below is read from or written to it by key.
     */
    private final TinyDB tinyDB;
    /**
     * Change codes posted by this class: 0 means rush list, 1 stable list, 2 safe list, 3
     * initialisation complete.
     */
    private final MutableLiveData<Integer> mbl;
    /**
     * Starts as mbl itself, so observers see the codes; after setLiveData replaces it, observers
     * of the new object no longer get the codes posted to mbl.
     */
    private LiveData<Integer> liveData;
    /**
     * Starts as an empty LinkedHashMap, so iteration follows insertion order; it lives only as
     * long as this object.
     */
    private Map<String, Rank> ranks;

    public final String getGenre() {
        // Gives "综合" when no genre has been stored yet; getProvince likewise gives "北京".
        return tinyDB.getString("genre", "综合");
    }

    public final String getProvince() {
        return tinyDB.getString("province", "北京");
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
        return tinyDB.getListString("selectedOptions");
    }

    public final ArrayList<String> getSelectedProvinces() {
        return tinyDB.getListString("selectedProvinces");
    }

    public final ArrayList<Integer> getRushUniversitys() {
        return tinyDB.getListInt("rushUniversitys");
    }

    public final ArrayList<Integer> getSafeUniversitys() {
        return tinyDB.getListInt("safeUniversitys");
    }

    public final ArrayList<Integer> getStableUniversitys() {
        return tinyDB.getListInt("stableUniversitys");
    }

    public final int getByPass() {
        return tinyDB.getInt("byPass");
    }

    public final boolean getHideCoop() {
        // The coop, special and vocational hide flags default to true, but hideMissing defaults to
        // false.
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

    public final void setGenre(String value) {
        Intrinsics.checkNotNullParameter(value , "value");
        tinyDB.putString("genre", value);
    }

    public final void setProvince(String value) {
        Intrinsics.checkNotNullParameter(value , "value");
        tinyDB.putString("province", value);
    }

    public final void setScore(int value) {
        tinyDB.putInt("score", value);
    }

    public final void setOrder(int value) {
        tinyDB.putInt("order", value);
    }

    public final void setReadPricacy(boolean value) {
        tinyDB.putBoolean("readPricacy", value);
    }

    public final void setSelectedOptions(ArrayList<String> value) {
        Intrinsics.checkNotNullParameter(value , "value");
        tinyDB.putListString("selectedOptions", value);
    }

    public final void setSelectedProvinces(ArrayList<String> value) {
        Intrinsics.checkNotNullParameter(value , "value");
        tinyDB.putListString("selectedProvinces", value);
    }

    public final void setRushUniversitys(ArrayList<Integer> value) {
        Intrinsics.checkNotNullParameter(value , "value");
        tinyDB.putListInt("rushUniversitys", value);
        // LiveData.setValue must run on the main thread, so all three university-list setters have
        // the same requirement.
        this.mbl.setValue(0);
    }

    public final void setSafeUniversitys(ArrayList<Integer> value) {
        Intrinsics.checkNotNullParameter(value , "value");
        tinyDB.putListInt("safeUniversitys", value);
        // Safe posts 2 and stable posts 1, so the codes do not follow the order the lists are
        // declared in.
        this.mbl.setValue(2);
    }

    public final void setStableUniversitys(ArrayList<Integer> value) {
        Intrinsics.checkNotNullParameter(value , "value");
        tinyDB.putListInt("stableUniversitys", value);
        this.mbl.setValue(1);
    }

    public final void setByPass(int value) {
        tinyDB.putInt("byPass", value);
    }

    public final void setHideCoop(boolean value) {
        tinyDB.putBoolean("hideCoop", value);
    }

    public final void setHideSpecail(boolean value) {
        tinyDB.putBoolean("hideSpecail", value);
    }

    public final void setHideVoc(boolean value) {
        tinyDB.putBoolean("hideVoc", value);
    }

    public final void setHideMissing(boolean value) {
        tinyDB.putBoolean("hideMissing", value);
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
                // Entries written by toggleOption always contain "|", so index 1 is the title
                // part.
                String oName = StringsKt.split(option, new String[] {"|"}, false, 0).get(1);
                str = str + oName + " ";
            }
        }
        return str;
    }

    public final String condictionProvinceStr() {
        String str = "院校地区不限 ";
        // Provinces are followed by two spaces each, options by one; ["北京","上海"] gives "院校所在地区：北京
        // 上海  ".
        if (getSelectedProvinces().size() != 0) {
            str = "院校所在地区：";
            for (String province: getSelectedProvinces()){
                str = str + province + "  ";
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

    public final String condictionBypassStr() {
        // With byPass 30 this gives "隐藏录取概率低于30%的院校".
        return "隐藏录取概率低于" + getByPass() + "%" + "的院校";
    }

    public final void toggleOption(final String option, final String title) {
        Intrinsics.checkNotNullParameter(option , "option");
        Intrinsics.checkNotNullParameter(title , "title");
        ArrayList<String> options;
        // Presence is tested on the whole joined string "option|title", but removal compares the
        // split fields, so every matching entry is dropped, duplicates included.
        if (this.isOptionSelected(option, title)) {
            options = this.getSelectedOptions();
            options.removeIf(it ->
                    Objects.equals(StringsKt.split(it, new String[] {"|"}, false, 0).get(0), option)
                            && Objects.equals(StringsKt.split(it, new String[] {"|"}, false, 0).get(1), title));
        }
        else {
            options = this.getSelectedOptions();
            // Stored in the same "option|title" form that isOptionSelected and condictionOptionStr
            // expect.
            options.add(option + "|" + title);
        }

        // Writes the changed list back so the stored selection matches the toggle.
        this.setSelectedOptions(options);
    }

    public final void toggleProvince(final String province) {
        Intrinsics.checkNotNullParameter(province , "province");
        ArrayList<String> provinces;
        if (this.isProvinceSelected(province)) {
            provinces = this.getSelectedProvinces();
            // remove(Object) drops only the first equal entry; add below cannot create a
            // duplicate, because it runs only when the province is absent.
            provinces.remove(province);
        }
        else {
            provinces = this.getSelectedProvinces();
            provinces.add(province);
        }

        this.setSelectedProvinces(provinces);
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

    public final boolean isRushUniversity(final int uid) {
        // uid is boxed to Integer, so contains compares by value.
        return this.getRushUniversitys().contains(uid);
    }

    public final boolean isSafeUniversity(final int uid) {
        return this.getSafeUniversitys().contains(uid);
    }

    public final boolean isStableUniversity(final int uid) {
        return this.getStableUniversitys().contains(uid);
    }

    public final void initComplete() {
        // Code 3 cannot be confused with the list codes 0 to 2, so observers can tell setup
        // finished apart from a list change.
        this.mbl.setValue(3);
    }

    public UserProfile(Context context) {
        super();
        tinyDB = new TinyDB(context);
        mbl = new MutableLiveData<>();
        liveData = mbl;
        // Store and LiveData are created here, so every getter and setter needs a context-built
        // instance.
        ranks = new LinkedHashMap<>();
    }
}
