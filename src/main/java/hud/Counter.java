package hud;

import services.CoinStore;

// Coins won on this level, credited to the coin store
public class Counter {

    public int value;

    public void setValue(int value) {
        this.value = value;
    }

    public void add(int coins) {
        value += coins;
        CoinStore.setCoins(CoinStore.getCoins() + coins);

        System.out.println("+" + coins + " coins");
    }
}
