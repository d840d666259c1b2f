/*
 * Keeps the coin count in the saved game data under the key coins, defaulting to 0 and flushing
 * the save on every set.
 */
package services;

import data.GameData;

public class CoinStore {

    public static int getCoins() {
        return GameData.getInt("coins", 0);
    }

    public static void setCoins(int coins) {
        GameData.setInt("coins", coins);
        GameData.flush();
    }
}
