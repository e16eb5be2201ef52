// Stand-in for Particle (com.github.ultimateHandsomeBoy666:Particle), not served by any registry: a small working replacement written from this app's calls.
package com.bullfrog.particle.path;

/** A straight path: the particle rises {@link #distance} pixels over its life. Subclasses bend it. */
public class LinearPathGenerator implements IPathGenerator {
    /** Length of the path in pixels. */
    protected float distance = 1000f;

    @Override
    public void getCurrentCoord(float multiplier, long velocity, int[] outCoord) {
        outCoord[0] = 0;
        outCoord[1] = -Math.round(distance * multiplier);
    }
}
