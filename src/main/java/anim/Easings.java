package anim;

import s1.Curve;

public class Easings {

    // Ease-out: a fast start and a soft landing
    public static final Curve swoop = t -> 1 - (1 - t) * (1 - t) * (1 - t);
}
