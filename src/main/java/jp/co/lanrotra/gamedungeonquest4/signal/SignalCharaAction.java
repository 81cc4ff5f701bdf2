/*
 * Describes character animation actions. Each constant gives a signal string, a frame-name format,
 * a frame offset and count, loop and keep flags and a speed, and Key turns a frame number into an
 * image name.
 */
package jp.co.lanrotra.gamedungeonquest4.signal;

import jp.game.contents.common.signal.ISignalAnimationAction;

public enum SignalCharaAction implements ISignalAnimationAction {
    STY("sty", "%02d.png",  -1, 3, true,  true, 12),
    DMG("dmg", "%02d.png",   2, 3, true,  true, 12),
    DIE("die", "%02d.png",   5, 3, true,  true, 12),
    MOV("mov", "%02d.png",   8, 3, true,  true,  4),
    ATK("atk", "%02d.png",  11, 3, true,  true,  4),
    AIR("air", "%02d.png",  14, 3, true,  true,  2),
    WIN("win", "%02d.png",  17, 3, true,  true, 12),
    SPC("spc", "%02d.png",  20, 3, true,  true,  4),
    ;

    private final String SIGNAL;
    private final String KEY;
    private final int FRAME_OFFSET;
    private final int FRAME_MAX;
    private final boolean LOOP;
    private final boolean KEEP;
    private final int SPEED;

    private SignalCharaAction(String signal, String key, int frameOffset, int frameMax, boolean loop, boolean keep, int speed) {
        this.SIGNAL = signal;
        this.KEY = key;
        this.FRAME_OFFSET = frameOffset;
        this.FRAME_MAX = frameMax;
        this.LOOP = loop;
        this.KEEP = keep;
        this.SPEED = speed;
    }

    @Override
    public String Signal() {
        return this.SIGNAL;
    }

    @Override
    public String Key(int frame) {
        // Frames above FRAME_MAX give null. No lower bound is checked, so STY frame 0 formats -1
        // as "-1.png".
        if(frame > this.FRAME_MAX) {
            return null;
        }
        // Offsets step by 3, equal to FRAME_MAX, so frames 1 to 3 give consecutive images: STY 00
        // to 02, DMG 03 to 05, and so on up to SPC 21 to 23. For example, DMG frame 2 gives 2+2 =
        // "04.png".
        return String.format(this.KEY, frame + this.FRAME_OFFSET);
    }

    @Override
    public boolean Loop() {
        return this.LOOP;
    }

    @Override
    public boolean Keep() {
        return this.KEEP;
    }

    @Override
    public int Speed() {
        return this.SPEED;
    }
}
