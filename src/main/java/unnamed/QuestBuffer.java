package unnamed;

import com.google.android.gms.common.data.DataHolder;

/**
 * The quests a load returned, in the load's DataHolder.
 */
public final class QuestBuffer {
    final DataHolder dataHolder;

    public QuestBuffer(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }
}
