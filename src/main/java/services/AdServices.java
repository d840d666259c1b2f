package services;

public interface AdServices {

    // A rewarded ad can be shown
    boolean isReady();

    // Shows a rewarded ad, then runs reward
    void showRewarded(Runnable reward);
}
