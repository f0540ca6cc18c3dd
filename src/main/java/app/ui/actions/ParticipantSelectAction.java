/*
 * Runs one of two no-argument actions, chosen by which constructor built it. The order
 * (selectedState, sourceState, callback) gives mode 0: it sets selectedState to false and passes
 * the id of the participant in the ConversationDetail held by sourceState to the callback. The
 * reversed order gives mode 1: it keeps the ids from the UserPhoto list in sourceState that appear
 * in the Set held by selectedState, hands that list to the callback, then empties the selection.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.weather.react.data.model.ConversationDetail;
import com.weather.react.data.model.ConversationParticipant;
import com.weather.react.data.model.UserPhoto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Lambda: passes a conversation participant's id or the selected photo ids to a callback
public final class ParticipantSelectAction implements Function0<Unit> {

    /**
     * Fixed by which constructor ran, since both constructors take the same three types in
     * different orders.
     */
    public final int mode;
    public final MutableState selectedState;
    public final State sourceState;
    public final Function1 callback;

    // mode 0: passes the participant's id
    public ParticipantSelectAction(MutableState selectedState, State sourceState, Function1 callback) {
        this.mode = 0;
        this.selectedState = selectedState;
        this.sourceState = sourceState;
        this.callback = callback;
    }

    // mode 1: passes the ids of the selected photos
    public ParticipantSelectAction(Function1 callback, State sourceState, MutableState selectedState) {
        this.mode = 1;
        this.callback = callback;
        this.sourceState = sourceState;
        this.selectedState = selectedState;
    }

    @Override
    public final Unit invoke() {
        switch (mode) {
            case 0:
                // Close and pass the participant's id to the callback
                selectedState.setValue(Boolean.FALSE);
                ConversationDetail detail = (ConversationDetail) sourceState.getValue();
                // A null detail, participant or id skips the callback, so the callback never
                // receives null in mode 0.
                if (detail != null) {
                    ConversationParticipant participant = detail.getParticipant();
                    if (participant != null) {
                        String id = participant.getId();
                        if (id != null) {
                            callback.invoke(id);
                        }
                    }
                }
                return Unit.INSTANCE;

            default:
                // Collect the ids of the photos in the selected set, then clear the selection
                List participants = (List) sourceState.getValue();
                // Sized to the list's size, or 10 when the source is not a Collection.
                ArrayList<String> allIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) participants, 10));
                Iterator iterator = ((Iterable) participants).iterator();
                while (iterator.hasNext()) {
                    allIds.add(((UserPhoto) iterator.next()).getId());
                }
                ArrayList selectedIds = new ArrayList();
                int size = allIds.size();
                int index = 0;
                while (index < size) {
                    Object id = allIds.get(index);
                    index++;
                    String strId = (String) id;
                    // The set is read again on each pass, and the output follows photo order, not
                    // set order. For photo ids [a, b, c] and selection {c, a}, the callback gets
                    // [a, c].
                    if (((Set) selectedState.getValue()).contains(strId)) {
                        selectedIds.add(id);
                    }
                }
                callback.invoke(selectedIds);
                // Cleared only after the callback returns, so the callback still sees the old
                // selection.
                selectedState.setValue(SetsKt.emptySet());
                return Unit.INSTANCE;
        }
    }
}
