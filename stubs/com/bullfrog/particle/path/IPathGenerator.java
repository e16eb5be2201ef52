// Stand-in for Particle (com.github.ultimateHandsomeBoy666:Particle), not served by any registry: a small working replacement written from this app's calls.
package com.bullfrog.particle.path;

/** Where a particle is along its path. */
public interface IPathGenerator {
    /**
     * Writes the particle's offset from its origin into {@code outCoord} (x, y in pixels) for
     * progress {@code multiplier} (0..1) at {@code velocity}.
     */
    void getCurrentCoord(float multiplier, long velocity, int[] outCoord);
}
