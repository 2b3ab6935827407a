// Stand-in for DataFixerUpper's Products.
package com.mojang.datafixers;

import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class Products {
    public record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
            RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
        /**
         * The instance argument is ignored; in DataFixerUpper the instance combines the four
         * fields.
         */
        public MapCodec<O> apply(RecordCodecBuilder.Instance<O> instance, Function4<T1, T2, T3, T4, O> function) {
            return new MapCodec<>() {
                @Override
                public O decode(JsonObject json) {
                    return function.apply(t1.field.decode(json), t2.field.decode(json), t3.field.decode(json),
                            t4.field.decode(json));
                }
            };
        }
    }

    private Products() {
    }
}
