package prinerel.adapters;

import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

/**
 * The body is empty, so no PrineRel code runs through this class.
 */
public final class LevelPlayImpressionListener implements LevelPlayImpressionDataListener {
}
