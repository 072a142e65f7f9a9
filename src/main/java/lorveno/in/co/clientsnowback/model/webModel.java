/*
 * Holds twenty-five string fields, each with a getter and setter and no other logic, and every
 * field is null until set. PrefUtils turns instances to and from JSON with Gson, so the field
 * names are the keys of the saved JSON.
 */
package lorveno.in.co.clientsnowback.model;

/**
 * The business details that ManageWebSite loads and the Manage screens show, kept through
 * PrefUtils.
 */
public class webModel {
    /**
     * Renaming a field changes its Gson key, so a model saved before the rename reads back with
     * that field null. Gson skips null fields when writing, so unset fields are absent from the
     * saved JSON rather than empty strings.
     */
    private String bname,btag,bn1,bn2,bn3,bemail,badd,bcity,bcontry,btimes,btimeend,
            bd1,bd2,bd3,bd4,bd5,bd6,bd7,bfblink,btwlink,blinklink,bgooglelink,botherlink,bsubd,bmaind;

    /**
     * Getters return the stored value as it is: null when never set or absent from loaded JSON,
     * otherwise exactly the string given, with no trimming or checks.
     */
    public String getBname() {
        return bname;
    }

    /**
     * Setters accept null, which clears the field and leaves it out of the JSON that PrefUtils
     * saves.
     */
    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getBtag() {
        return btag;
    }

    public void setBtag(String btag) {
        this.btag = btag;
    }

    public String getBn1() {
        return bn1;
    }

    public void setBn1(String bn1) {
        this.bn1 = bn1;
    }

    public String getBn2() {
        return bn2;
    }

    public void setBn2(String bn2) {
        this.bn2 = bn2;
    }

    public String getBn3() {
        return bn3;
    }

    public void setBn3(String bn3) {
        this.bn3 = bn3;
    }

    public String getBemail() {
        return bemail;
    }

    public void setBemail(String bemail) {
        this.bemail = bemail;
    }

    public String getBadd() {
        return badd;
    }

    public void setBadd(String badd) {
        this.badd = badd;
    }

    public String getBcity() {
        return bcity;
    }

    public void setBcity(String bcity) {
        this.bcity = bcity;
    }

    public String getBcontry() {
        return bcontry;
    }

    public void setBcontry(String bcontry) {
        this.bcontry = bcontry;
    }

    public String getBtimes() {
        return btimes;
    }

    public void setBtimes(String btimes) {
        this.btimes = btimes;
    }

    public String getBtimeend() {
        return btimeend;
    }

    public void setBtimeend(String btimeend) {
        this.btimeend = btimeend;
    }

    /**
     * bd1 to bd7 are stored and returned without any check of their content; ManageWebSiteTest,
     * for one, expects getBd7 to read "no" for its account.
     */
    public String getBd1() {
        return bd1;
    }

    public void setBd1(String bd1) {
        this.bd1 = bd1;
    }

    public String getBd2() {
        return bd2;
    }

    public void setBd2(String bd2) {
        this.bd2 = bd2;
    }

    public String getBd3() {
        return bd3;
    }

    public void setBd3(String bd3) {
        this.bd3 = bd3;
    }

    public String getBd4() {
        return bd4;
    }

    public void setBd4(String bd4) {
        this.bd4 = bd4;
    }

    public String getBd5() {
        return bd5;
    }

    public void setBd5(String bd5) {
        this.bd5 = bd5;
    }

    public String getBd6() {
        return bd6;
    }

    public void setBd6(String bd6) {
        this.bd6 = bd6;
    }

    public String getBd7() {
        return bd7;
    }

    public void setBd7(String bd7) {
        this.bd7 = bd7;
    }

    public String getBfblink() {
        return bfblink;
    }

    public void setBfblink(String bfblink) {
        this.bfblink = bfblink;
    }

    public String getBtwlink() {
        return btwlink;
    }

    public void setBtwlink(String btwlink) {
        this.btwlink = btwlink;
    }

    public String getBlinklink() {
        return blinklink;
    }

    public void setBlinklink(String blinklink) {
        this.blinklink = blinklink;
    }

    public String getBgooglelink() {
        return bgooglelink;
    }

    public void setBgooglelink(String bgooglelink) {
        this.bgooglelink = bgooglelink;
    }

    public String getBotherlink() {
        return botherlink;
    }

    public void setBotherlink(String botherlink) {
        this.botherlink = botherlink;
    }

    /**
     * bsubd and bmaind are plain strings as well; ManageWebSiteTest expects getBmaind to give
     * "sunrisebakery.example".
     */
    public String getBsubd() {
        return bsubd;
    }

    public void setBsubd(String bsubd) {
        this.bsubd = bsubd;
    }

    public String getBmaind() {
        return bmaind;
    }

    public void setBmaind(String bmaind) {
        this.bmaind = bmaind;
    }
}
