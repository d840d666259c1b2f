package core;

public class ScoreRules {

    // Coins per streak step: longer streaks pay more
    public static int streakMultiplier(int streak) {
        return streak >= 5 ? 3 : streak >= 3 ? 2 : 1;
    }
}
