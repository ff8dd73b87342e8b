/*
 * Shared int codes; classes reference this interface to agree on the same values for UI updates
 * and status.
 */
package com.bralerix.callrecording.control;

/**
 * 各种状态的Int变量配置
 *
 */
public interface MainHandlerConstant {

    /**
     * 更新UI
     */
    public static final int PRINT = 0;
    public static final int UI_CHANGE_INPUT_TEXT_SELECTION = 1;
    public static final int UI_CHANGE_SYNTHES_TEXT_SELECTION = 2;

    /**
     * 系统状态,按照功能分区
     *
     */
    public final static int INIT_SUCCESS = 2;
}
