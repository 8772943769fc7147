/*
 * Holds five doubles and an int count as a value key, plus a mutable last-access time that equals
 * and hashCode both ignore. Two instances built from the same six numbers are equal and hash alike
 * whenever they were made or touched, so the time can be updated without disturbing hash lookups.
 */
package com.fenvalin.winespigot.cache;

public class CacheLocation {
    public final double diffX, diffY, diffZ, motY, density;
    public final int amount;
    /*
        When this entry was last used.
     */
    public long lastAccessedMillis;

    public CacheLocation(double diffX, double diffY, double diffZ, double motY, double density, int amount) {
        // The access time starts at construction; later updates go straight into the public field.
        this.lastAccessedMillis = System.currentTimeMillis();
        this.diffX = diffX;
        this.diffY = diffY;
        this.diffZ = diffZ;
        this.motY = motY;
        this.density = density;
        this.amount = amount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means an instance of a subclass never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;
        CacheLocation cacheKey = (CacheLocation) o;
        // Doubles are compared with ==, so a key holding NaN in any field is not equal even to
        // itself.
        return cacheKey.amount == this.amount
                && cacheKey.diffX == this.diffX
                && cacheKey.diffY == this.diffY
                && cacheKey.diffZ == this.diffZ
                && cacheKey.motY == this.motY
                && cacheKey.density == this.density;
    }

    /**
     * Hashes the raw bits of each double plus 0.0, which turns -0.0 into 0.0, so the two hash the
     * same as equals treats them as the same.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        result = 0;
        temp = Double.doubleToLongBits(diffX + 0.0d);
        // Each field folds the high and low 32 bits of its 64-bit pattern, then the running total
        // is scaled by 31 before the next field is added.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(diffY + 0.0d);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(diffZ + 0.0d);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(motY + 0.0d);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(density + 0.0d);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // The int is widened with sign extension, so 5 contributes 5, while -1 gives all-ones bits
        // whose fold leaves 0 in the low 32 bits and contributes 0.
        temp = amount;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
