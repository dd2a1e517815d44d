/*
 * Wraps an array for a wheel view; getItem uses String.valueOf, so a null element becomes "null".
 */
package cn.dordanor.manystores.utils;

/**
 * 数组数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItem(int index) {
        return String.valueOf(items[index]);
    }
}
