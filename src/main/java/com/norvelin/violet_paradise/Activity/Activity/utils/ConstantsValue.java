package com.norvelin.violet_paradise.Activity.Activity.utils;

import com.norvelin.violet_paradise.Activity.Activity.model.Location;

/**
 * The location every screen works on, and the panel's SMS command templates that the screens fill
 * with String.format. Each template takes the location password first.
 */
public class ConstantsValue {

    public static Location selectedLocation;

    // The templates follow the inline ones, "*pass*NN#value#". A request whose reply a screen waits
    // for uses the reply's own code (01 report, 07/08 zone names, 09/10 remote names, 11 output
    // names, 12 installer name, 13 zone states). The rest take two-digit codes that no inline
    // template, listener code, spinner-built code (21-29), zone-name code (71-78) or DeleteZone
    // code (81-89, 91-99) produces: 00, 02, 05, 06, 69, 79 and 90, and for the name sends their
    // report's code plus 7 (14-19), which only a typed call-storage slot number (1-20) can also
    // give, as with 07-13. A list of names goes between one pair of "#" with "!" between the
    // names, as the panel's replies list them.

    public static String codeGetDeviceReport = "*%s*01#";

    public static String codeZonesReport1to5 = "*%s*07#";
    public static String codeZonesReport6to8 = "*%s*08#";
    public static String codeRemoteReport1to4 = "*%s*09#";
    public static String codeRemoteReport5to8 = "*%s*10#";
    public static String codeReportPort = "*%s*11#";
    public static String codeReportInstallerName = "*%s*12#";
    public static String getCodeZone = "*%s*13#";

    public static String codeZonesNameSend1to5 = "*%s*14#%s!%s!%s!%s!%s#";
    public static String codeZonesNameSend6to8 = "*%s*15#%s!%s!%s#";
    public static String codeRemoteNameSend1to4 = "*%s*16#%s!%s!%s!%s#";
    public static String codeRemoteNameSend5to8 = "*%s*17#%s!%s!%s!%s#";
    public static String codeSendPort = "*%s*18#%s!%s!%s!%s!%s#";
    public static String codeSendInstallerName = "*%s*19#%s#";

    public static String codePanelSettingSend1 = "*%s*02#%s#";
    public static String codePanelSettingSend2 = "*%s*05#%s#";
    public static String codePanelSettingSend3 = "*%s*06#%s#";
    public static String codePanelSettingSend4 = "*%s*00#%s#";
    public static String codePanelSettingSendAll = "*%s*90#%s#";

    public static String codeSendIrritation1 = "*%s*69#%s#";
    public static String codeRemoveTimerSetting2Send = "*%s*79#";
}
