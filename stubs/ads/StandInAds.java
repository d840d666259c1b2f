// Stand-in for the ad service (ads are not rebuilt): a rewarded ad is "shown" by printing a line.
package ads;

import services.AdServices;

public class StandInAds implements AdServices {

    public boolean ready = true;

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void showRewarded(Runnable reward) {
        System.out.println("[ad] A rewarded ad plays here.");
        reward.run();
    }
}
