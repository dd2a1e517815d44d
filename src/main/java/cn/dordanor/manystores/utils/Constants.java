package cn.dordanor.manystores.utils;

/**
 * 常量
 */
public class Constants {

    /** OkGo 接口返回的 code */
    public static class NetCode {
        /** 成功 */
        public static final int SUCCESS = 200;
    }

    /** 列表的刷新状态 */
    public static class RefreshState {
        /** 下拉刷新 */
        public static final int STATE_REFRESH = 0;
        /** 上拉加载更多 */
        public static final int STATE_LOADMORE = 1;
    }
}
