/*
 * Callback run by GameReward.execActivate after it updates the status.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

public interface GameRewardInterface {
    void onExec();
}
