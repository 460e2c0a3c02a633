/*
 * Holds request method names, each formed as a controller name, a colon and an action name.
 */
package com.biz.sanquan.net;

public class HttpUrlUtils {

    public static final String otherVisitNoteController_getTaskByDate = "otherVisitNoteController:getTaskByDate";
    public static final String otherVisitNoteController_getVisitResultByCateGory = "otherVisitNoteController:getVisitResultByCateGory";
    public static final String sfaConventionlInformationController_doAdd = "sfaConventionlInformationController:doAdd";

    /**
     * Unlike the three constants above, these two are not final, so any code can reassign them at
     * runtime.
     */
    public static String sfaProductInformationController_doAdd = "sfaProductInformationController:doAdd";
    public static String sfaProductManagementController_doAdd = "sfaProductManagementController:doAdd";


}
