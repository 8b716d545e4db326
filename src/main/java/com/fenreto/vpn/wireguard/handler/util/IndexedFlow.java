/*
 * Wraps a source flow so that collecting it passes the downstream collector to the source wrapped
 * in a PreferenceKnobMapper. The mapper is built with an index taken from this object's index.
 * Indexes 0 to 5 pass through unchanged, and any other value passes 6. collect returns the
 * coroutine-suspended marker when the source's collection suspends, and Unit otherwise, following
 * the Kotlin convention for suspend functions called from Java.
 */
package com.fenreto.vpn.wireguard.handler.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {

    public final Flow source;
    public final int index;

    public IndexedFlow(Flow source, int i) {
        this.index = i;
        this.source = source;
    }

    public Object collect(FlowCollector collector, Continuation continuation) {

        Unit flag = Unit.INSTANCE;

        // The branches differ only in the index handed to PreferenceKnobMapper.
        switch (index) {
            case 0: {
                Object result = source.collect(new PreferenceKnobMapper(collector, 0), continuation);
                // A completed collection always reports Unit, whatever the source returned, while
                // the suspended marker must pass through untouched so the caller can resume later.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : flag;
            }

            case 1: {
                Object result = source.collect(new PreferenceKnobMapper(collector, 1), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : flag;
            }

            case 2: {
                Object result = source.collect(new PreferenceKnobMapper(collector, 2), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : flag;
            }

            case 3: {
                Object result = source.collect(new PreferenceKnobMapper(collector, 3), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : flag;
            }

            case 4: {
                Object result = source.collect(new PreferenceKnobMapper(collector, 4), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : flag;
            }

            case 5: {
                Object result = source.collect(new PreferenceKnobMapper(collector, 5), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : flag;
            }

            // Every out-of-range index shares this branch, so both 7 and -1 use mapper 6.
            default: {
                Object result = source.collect(new PreferenceKnobMapper(collector, 6), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : flag;
            }
        }
    }
}
