// Stand-in for DataFixerUpper's Type (Mojang's library cannot be had here): only passed as null.
package com.mojang.datafixers.types;

public interface Type<A> {
}
