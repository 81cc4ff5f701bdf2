/*
 * Maps each sound-effect constant to an MP3 file name returned by Name(), in the same way
 * SignalAudioMusic does for MIDI tracks. Every constant with the SE_E_ prefix uses a file name
 * starting with sound_se_e_.
 */
package jp.co.lanrotra.gamedungeonquest4.signal;

import jp.game.contents.common.signal.ISignalSound;

public enum SignalAudioSound implements ISignalSound {
    SE_BUTTON     ("sound_se_button.mp3"),
    SE_COMMAND    ("sound_se_command.mp3"),
    SE_LEVELUP    ("sound_se_levelup.mp3"),
    SE_SMITH      ("sound_se_smith.mp3"),
    /**
     * SE_ALCHEMY reuses the smith file, so it returns a Name() string equal to SE_SMITH's while
     * remaining a separate constant.
     */
    SE_ALCHEMY    ("sound_se_smith.mp3"),
    SE_ENEMY_ERASE("sound_se_enemy_erase.mp3"),
    SE_E_CUT      ("sound_se_e_cut.mp3"),
    SE_E_SLICE    ("sound_se_e_slice.mp3"),
    SE_E_PIK      ("sound_se_e_pik.mp3"),
    SE_E_BLW      ("sound_se_e_blw.mp3"),
    SE_E_CLUSH    ("sound_se_e_clush.mp3"),
    SE_E_FIRE     ("sound_se_e_fire.mp3"),
    SE_E_FLARE    ("sound_se_e_flare.mp3"),
    SE_E_ICE      ("sound_se_e_ice.mp3"),
    SE_E_THUNDER  ("sound_se_e_thunder.mp3"),
    SE_E_WATER    ("sound_se_e_water.mp3"),
    SE_E_EARTH    ("sound_se_e_earth.mp3"),
    SE_E_FORCE    ("sound_se_e_force.mp3"),
    SE_E_MANA     ("sound_se_e_mana.mp3"),
    SE_E_EVIL     ("sound_se_e_evil.mp3"),
    SE_E_TENKEN   ("sound_se_e_tenken.mp3"),
    SE_E_SAKURA   ("sound_se_e_sakura.mp3"),
    SE_E_HEAL     ("sound_se_e_heal.mp3"),
    SE_E_POISON   ("sound_se_e_poison.mp3"),
    SE_E_DISPEL   ("sound_se_e_dispel.mp3"),
    SE_E_CHARGE   ("sound_se_e_charge.mp3"),
    SE_E_SP       ("sound_se_e_sp.mp3"),
    ;

    private final String NAME;

    private SignalAudioSound(String name) {
        this.NAME = name;
    }

    @Override
    public String Name() {
        return this.NAME;
    }
}
