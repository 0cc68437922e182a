/*
 * Keeps at most the given capacity of elements, most recently put first, and drops the element at
 * the tail when full. Putting an element that is already held moves it to the front instead of
 * adding a duplicate. The put, get, clear and list methods synchronize on the instance.
 */
package com.ps.recycling2c.guide.utils;

import java.util.LinkedList;
import java.util.List;

public class LinkedListCache<T> {
    private int CAPACITY = 0;                         // 指明了缓存容量
    private LinkedList<T> list;

    public LinkedListCache(int capacity) {
        this.CAPACITY = capacity;
        this.list = new LinkedList<T>();
    }

    public synchronized void put(T element) {
        // 元素已存在时先移除,再放到最前面
        if (list != null && list.contains(element)) {
            list.remove(element);
        }

        /**
         * 这样就可以看出我们原集合size=CAPACITY,在加入一个元素之前需要拿掉尾部的元素,
         * 在插入新元素的时候新元素是拍在为首的,这样才会有我们想要的效果.
         */
        removeLeastVisitElement();

        list.addFirst(element);                     //向第一个位置上塞进"具有指明意义的"元素.
    }

    private synchronized void removeLeastVisitElement() {
        // Evicts once the list already holds CAPACITY elements, e.g. capacity 20 with 20 held: 20
        // > 19, so the tail goes and the new head brings it back to 20; a re-put element was
        // removed first, so 19 are held and nothing is evicted.
        if (size() > CAPACITY - 1) {
            T tList = list.removeLast();            //移除倒数第一个元素
            System.out.println("本次被踢掉的元素是:" + tList.toString());
        }
    }

    public synchronized Object get(int index) {
        return list.get(index);
    }

    public synchronized void clear() {
        list.clear();
    }

    /**
     * Returns the backing list itself, so the caller sees later puts and clears.
     */
    public synchronized List<T> list() {
        return list;
    }

    public int size() {
        if (list == null) return 0;
        else return list.size();
    }

    public String toString() {
        return list.toString();
    }
}
