/*
 * Links elements through QueueNode objects for one producer thread and one consumer thread,
 * updating fields directly with no compare-and-swap. offer appends after the producer node, and
 * poll advances the consumer node, which then serves as the stub.
 */
package com.sellaren.stepinside.sdk.internal._3pp.rx.internal.util.unsafe;

import com.sellaren.stepinside.sdk.internal.obfuscated.QueueNode;

/**
 * Single-producer single-consumer queue.
 *
 * @param <E> Type of objects
 */
public final class SpscLinkedQueue<E> extends BaseLinkedQueue<E> {

    public SpscLinkedQueue() {
        // Producer and consumer start on one empty stub node, so poll returns null until the first
        // offer.
        spProducerNode(new QueueNode<E>());
        spConsumerNode(producerNode);
        consumerNode.setNext(null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean offer(E e){
        if (null == e) {
            throw new NullPointerException("null elements not allowed");
        }
        QueueNode<E> newNode = new QueueNode<E>(e);
        // Links the new node before advancing producerNode. There is no compare-and-swap here, so
        // only one thread may call offer.
        producerNode.setNext(newNode);
        producerNode = newNode;
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E poll() {
        QueueNode<E> currConsumerNode = consumerNode;
        QueueNode<E> nextNode = currConsumerNode.getNext();
        // A null next means the queue is empty; unlike the multi-producer queue, there is no spin
        // branch.
        if (nextNode != null) {
            final E nextValue = nextNode.takeValue();
            consumerNode = nextNode;
            return nextValue;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E peek() {
        QueueNode<E> currConsumerNode = consumerNode;
        QueueNode<E> nextNode = currConsumerNode.getNext();
        if (nextNode != null) {
            return nextNode.getValue();
        } else {
            return null;
        }
    }
}
