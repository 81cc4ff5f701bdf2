/*
 * Lets a game scene receive dropped material counts, keyed by material, and expose its current
 * quest.
 */
package jp.co.lanrotra.gamedungeonquest4.scene.listener;

import java.util.Map;

import jp.co.lanrotra.gamedungeonquest4.game.GameQuest;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;

public interface SceneGameListener {

	public void setDropMaterials(final Map<SignalMaterial, Integer> m);

	public GameQuest getQuest();
}
