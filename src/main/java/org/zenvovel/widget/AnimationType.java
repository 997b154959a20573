/*
 * Page-turn animation choices, each paired with a style code from AnimationIds; ReaderView reads
 * the chosen value from the app preferences.
 */
package org.zenvovel.widget;

import page.AnimationIds;

public enum AnimationType {
    none(AnimationIds.animationNone),
    curl(AnimationIds.animationCurl),
    slide(AnimationIds.animationSlide),
    slideOldStyle(AnimationIds.animationSlideOldStyle),
    shift(AnimationIds.animationShift);

    public int styleCode;

    AnimationType(int styleCode) {
        this.styleCode = styleCode;
    }
}
