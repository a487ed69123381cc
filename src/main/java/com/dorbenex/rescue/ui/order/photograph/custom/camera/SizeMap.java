package com.dorbenex.rescue.ui.order.photograph.custom.camera;

import androidx.collection.ArrayMap;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * This class provides a mapping for {@link Size} in
 * various aspect ratio.
 */
public class SizeMap {

    // Map each AspectRatio, SortedSet<Size>
    private final ArrayMap<AspectRatio, SortedSet<Size>> ratioSizes = new ArrayMap<>();

    /**
     * Returns the exact ratio's set if present, else the set of the closest known ratio. If no
     * ratio is closer than 1.0, key stays the requested ratio and the result is null.
     */
    SortedSet<Size> getSizesForRatio(AspectRatio ratio) {
        SortedSet<Size> sizes = ratioSizes.get(ratio);
        if (sizes != null)
            return ratioSizes.get(ratio);

        // 没有完全一致的比例时，取差值最小（且小于1）的比例
        AspectRatio key = ratio;
        // Ratios differing by 1 or more are never used, while 16:9 (1.78) and 4:3 (1.33) differ by
        // 0.44 and can be.
        float lastDiff = 1;
        Set<AspectRatio> sets = getRatios();
        for (AspectRatio aspectRatio : sets) {
            float diff = Math.abs(ratio.toFloat() - aspectRatio.toFloat());
            if (diff < lastDiff) {
                lastDiff = diff;
                key = aspectRatio;
            }
        }
        return ratioSizes.get(key);
    }

    /**
     * Adds the size to the set of its matching aspect ratio.
     * 然后将其添加到ratioSizes中（ArrayMap<AspectRatio, SortedSet<Size>>）,SortedSet按照size面积排序
     */
    public boolean add(Size size) {
        // The size joins the first existing ratio it matches. The TreeSet keeps each ratio's sizes
        // ordered by area.
        for (AspectRatio ratio : ratioSizes.keySet()) {
            if (ratio.matches(size)) {
                final SortedSet<Size> sizes = ratioSizes.get(ratio);
                // 是否已经有了，是的话不再重复添加
                if (sizes.contains(size)) {
                    return false;
                } else {
                    sizes.add(size);
                    return true;
                }
            }
        }
        // 创建新的SortedSet ，并且为这个ratio添加这个新的size
        final SortedSet<Size> sizes = new TreeSet<>();
        sizes.add(size);
        // The key is built from this size, so later sizes with this ratio can match it.
        ratioSizes.put(AspectRatio.of(size.getWidth(), size.getHeight()), sizes);
        return true;
    }

    // 返回所有已添加的宽高比
    Set<AspectRatio> getRatios() {
        return ratioSizes.keySet();
    }

    /**
     * Removes mapping associated with the specified aspect ratio if it exists.
     * 移除特定的一对一的aspect ratio 如果存在的话
     */
    public void remove(AspectRatio ratio) {
        ratioSizes.remove(ratio);
    }

    void clear() {
        ratioSizes.clear();
    }
}
