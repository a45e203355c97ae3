package unnamed;

import android.os.Handler;

import java.util.Observable;
import java.util.Observer;

/**
 * A {@link java.util.Observable} object whose notifications are posted through a
 * {@link Handler} created together with the instance, so observers are notified
 * on that handler's thread.
 */
public class MainThreadObservable extends Observable {

  /**
   * A Handler built with no arguments binds to the Looper of the constructing thread. The instance
   * must be created on a thread with a Looper, and every notification runs there.
   */
  private Handler handler = new Handler();
  private boolean pending;

  /**
   * Marks a notification as pending until the next observer is added
   */
  public void deferNotify() {
    pending = true;
  }

  /**
   * Notifies all observers of the change in the observable.
   */
  public void postNotify(final Object data) {
    handler.post(new Runnable() {
      public void run() {
        // notifyObservers does nothing unless the changed flag is set, and setChanged is
        // protected, so it is set inside the posted task.
        MainThreadObservable.this.setChanged();
        notifyObservers(data);
      }
    });
  }

  public void postNotify(final String data) {
    handler.post(new Runnable() {
      public void run() {
        MainThreadObservable.this.setChanged();
        notifyObservers(data);
      }
    });
  }

  @Override
  public void addObserver(Observer observer) {
    super.addObserver(observer);
    // A pending notification is sent once, to all observers, when the next observer is added.
    if (pending) {
      pending = false;
      notifyAllObservers();
    }
  }

  /**
   * Notify if had observer, otherwise keep the notification pending
   */
  public void notifyIfObserved() {
    if (this.countObservers() <= 0)
      pending = true;
    else
      handler.post(new Runnable() {
        public void run() {
          MainThreadObservable.this.setChanged();
          notifyObservers();
        }
      });
  }

  /**
   * Notify all
   */
  public void notifyAllObservers() {
    handler.post(new Runnable() {
      public void run() {
        MainThreadObservable.this.setChanged();
        notifyObservers();
      }
    });
  }
}
