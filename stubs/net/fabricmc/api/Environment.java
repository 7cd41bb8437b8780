// Stand-in for Fabric Loader's Environment annotation (see README): the side that a class is for.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
