/*
 * Defines the string keys the app shares: the PUT_ keys name a message item's fields (id, title,
 * message, link, favourite flag and image link), and the rest name display settings such as theme,
 * font size, font name, premium flag and colours.
 */
package com.norvelin.violet_paradise.Activity.Activity.sendSms;

public class Constants {

    public static final   String PUT_ID="id";
    public static final   String PUT_TITLE="title";
    public static final   String PUT_MESSAGE="message";
    public static final   String PUT_LINK="Link";
    public static final   String PUT_ISFAV="isfav";
    public static final   String PUT_IMGSHOWLINK="imgShowLink";
    /**
     * Each value is the literal key text, so changing one changes the key for every reader and
     * writer that goes through the constant.
     */
    public static final   String SH_THEMPOSITION="themPosition";
    public static final   String SH_FONTSIZE="fontSize";
    public static final   String SH_THEM="them";
    public static  final   String SH_FONTNAME="fontName";
    public static  final   String SH_FONTNAMEPOSITION="fontNamePosition";
    public static  final   String SH_ISPRIMIUM="isPrimium";
    public static String STYLE="style";
    public static String ITEMBACKGROUNDCOLOR="itemBackgroundColor";
    public static String TEXTCOLOR="textColor";
    public static String TOOLBARCOLOR="toolbarColor";
}
