package unnamed;

import android.content.Intent;

import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

import java.util.List;

/**
 * Creates, plays, loads and ends turn-based matches through the games service.
 */
public interface TurnBasedMatches {

    /** A match, from a cancel (b). */
    interface MatchCancelResult extends Result {
        TurnBasedMatch b();
    }

    /** The id of the match the call was for (b). */
    interface MatchIdResult extends Result {
        String b();
    }

    /** A loaded match (b). */
    interface MatchLoadResult extends Result {
        TurnBasedMatch b();
    }

    /** A match (b). */
    interface MatchResult extends Result {
        TurnBasedMatch b();
    }

    /** A match after an update (b). */
    interface MatchUpdateResult extends Result {
        TurnBasedMatch b();
    }

    /** The loaded matches (b). */
    interface MatchesResult extends Result, BaseResult {
        MatchesBundle b();
    }

    Intent a(GoogleApiClient client);

    Intent a(GoogleApiClient client, int minPlayers, int maxPlayers);

    Intent a(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch);

    PendingResult<MatchesResult> a(GoogleApiClient client, int maxCompletedMatches, int[] matchTurnStatuses);

    PendingResult<MatchesResult> a(GoogleApiClient client, int[] matchTurnStatuses);

    PendingResult<MatchResult> a(GoogleApiClient client, TurnBasedMatchConfig config);

    PendingResult<MatchResult> a(GoogleApiClient client, String matchId);

    PendingResult<MatchCancelResult> a(GoogleApiClient client, String matchId, String pendingParticipantId);

    PendingResult<MatchUpdateResult> a(GoogleApiClient client, String matchId, byte[] data, String pendingParticipantId);

    PendingResult<MatchUpdateResult> a(GoogleApiClient client, String matchId, byte[] data, String pendingParticipantId,
            List<ParticipantResult> results);

    PendingResult<MatchUpdateResult> a(GoogleApiClient client, String matchId, byte[] data, String pendingParticipantId,
            ParticipantResult... results);

    PendingResult<MatchUpdateResult> a(GoogleApiClient client, String matchId, byte[] data, List<ParticipantResult> results);

    PendingResult<MatchUpdateResult> a(GoogleApiClient client, String matchId, byte[] data, ParticipantResult... results);

    void a(GoogleApiClient client, TurnBasedMatchRequest listener);

    PendingResult<MatchResult> b(GoogleApiClient client, String matchId);

    void b(GoogleApiClient client);

    int c(GoogleApiClient client);

    void c(GoogleApiClient client, String id);

    void d(GoogleApiClient client, String id);

    PendingResult<MatchUpdateResult> e(GoogleApiClient client, String matchId);

    PendingResult<MatchCancelResult> f(GoogleApiClient client, String matchId);

    PendingResult<MatchIdResult> g(GoogleApiClient client, String matchId);

    void h(GoogleApiClient client, String matchId);

    PendingResult<MatchLoadResult> i(GoogleApiClient client, String matchId);
}
