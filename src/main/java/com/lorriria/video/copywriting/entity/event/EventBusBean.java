/*
 * Event payload carrying an integer tag, an optional position and up to two untyped objects; each
 * constructor fills a different subset, and the fields it skips keep position 0 and null objects.
 */
package com.lorriria.video.copywriting.entity.event;

/**
 * eventbus传递数据的实体
 */

public class EventBusBean {

    /**
     * tag has no setter and is fixed at construction; only position can change afterwards.
     */
    private int tag;
    private int position;
    private Object object1;
    private Object object2;

    public EventBusBean(int tag) {
        this.tag = tag;
    }

    public EventBusBean(int tag, int position, Object object1) {
        this.tag = tag;
        this.position = position;
        this.object1 = object1;
    }

    public EventBusBean(int tag, int position, Object object1, Object object2) {
        this.tag = tag;
        this.position = position;
        this.object1 = object1;
        this.object2 = object2;
    }

    /**
     * An int second argument picks this overload over (int, Object), so new EventBusBean(t, 5)
     * sets position 5; passing an Integer sets object1 instead.
     */
    public EventBusBean(int tag, int position) {
        this.tag = tag;
        this.position = position;
    }

    public EventBusBean(int tag, Object object1) {
        this.tag = tag;
        this.object1 = object1;
    }

    public EventBusBean(int tag, Object object1, Object object2) {
        this.tag = tag;
        this.object1 = object1;
        this.object2 = object2;
    }

    public int getTag() {
        return tag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Object getObject1() {
        return object1;
    }

    public Object getObject2() {
        return object2;
    }
}
