package jp.game.contents.common.view;

import android.app.Activity;
import android.content.Context;

import jp.game.contents.common.signal.ISignalSound;
import jp.game.contents.common.system.AppAudio;
import jp.game.contents.common.system.AppData;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.system.AppWindow;
import jp.game.contents.common.view.adapter.IABAdapter;
import jp.game.contents.common.view.loadable.Loadable;
import jp.game.contents.common.view.loadable.LoadableListener;

/** What scenes reach through their ctr field. Every call is made on the game thread. */
public interface SurfaceViewController {
	/** The AppSystem given to the view. */
	AppSystem System();

	/** The Activity as a Context. */
	Context Context();

	/** The Activity. */
	Activity Activity();

	/** The logical window (same as System().window()). */
	AppWindow Window();

	/** Audio (same as System().audio()). */
	AppAudio Audio();

	/** Session data (same as System().data()). */
	AppData Data();

	/** The billing adapter set with setAdapter. */
	IABAdapter getIabAdapter();

	/** Runs loadable.load on the background worker; one listener call follows on the game thread. */
	void load(Loadable loadable, LoadableListener listener);

	/** Makes name the current background track (looping). */
	void playMusic(String name);

	/** Plays a sound effect. */
	void playSound(ISignalSound sound);

	/** Turns background music off or on. */
	void setMusicOff(boolean off);

	/** Turns sound effects off or on. */
	void setSoundOff(boolean off);
}
