/*
 * Declares the turn-based match calls made through a connected GoogleApiClient: intents for the
 * inbox and opponent selection, and asynchronous calls returning PendingResult values of the
 * result types below. The result type tells the calls apart: leaving gives MatchCancelResult,
 * cancelMatch MatchIdResult, loadMatch MatchLoadResult, createMatch MatchResult, takeTurn and
 * finishMatch MatchUpdateResult, and loadMatchesByStatus MatchesResult.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

import java.util.List;

/**
 * Creates, plays, loads and ends turn-based matches through the games service.
 */
public interface TurnBasedMatches {

    /** The match a player left. */
    interface MatchCancelResult extends Result {
        TurnBasedMatch getMatch();
    }

    /** The id of the match the call was for. */
    interface MatchIdResult extends Result {
        String getMatchId();
    }

    /** A loaded match. */
    interface MatchLoadResult extends Result {
        TurnBasedMatch getMatch();
    }

    /** A created or started match. */
    interface MatchResult extends Result {
        TurnBasedMatch getMatch();
    }

    /** A match after an update. */
    interface MatchUpdateResult extends Result {
        TurnBasedMatch getMatch();
    }

    /** The loaded matches. */
    interface MatchesResult extends Result, BaseResult {
        /**
         * Unlike the single-match results, this one also extends BaseResult and hands back all
         * loaded matches at once as a MatchesBundle.
         */
        MatchesBundle getMatches();
    }

    Intent getInboxIntent(GoogleApiClient client);

    Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers);

    Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch);

    PendingResult<MatchesResult> loadMatchesByStatus(GoogleApiClient client, int invitationSortOrder,
            int[] matchTurnStatuses);

    /**
     * Takes no invitationSortOrder, unlike the overload above.
     */
    PendingResult<MatchesResult> loadMatchesByStatus(GoogleApiClient client, int[] matchTurnStatuses);

    PendingResult<MatchResult> createMatch(GoogleApiClient client, TurnBasedMatchConfig config);

    PendingResult<MatchResult> a(GoogleApiClient client, String matchId);

    /**
     * Takes a pendingParticipantId besides the match id, as takeTurn does; leaveMatch below takes
     * the match id alone.
     */
    PendingResult<MatchCancelResult> leaveMatchDuringTurn(GoogleApiClient client, String matchId,
            String pendingParticipantId);

    PendingResult<MatchUpdateResult> takeTurn(GoogleApiClient client, String matchId, byte[] data,
            String pendingParticipantId);

    /**
     * The three takeTurn overloads differ only in participant results: none, a List, or varargs.
     */
    PendingResult<MatchUpdateResult> takeTurn(GoogleApiClient client, String matchId, byte[] data,
            String pendingParticipantId, List<ParticipantResult> results);

    PendingResult<MatchUpdateResult> takeTurn(GoogleApiClient client, String matchId, byte[] data,
            String pendingParticipantId, ParticipantResult... results);

    /**
     * finishMatch has three forms: data with a List of results, data with varargs, and further
     * down the match id alone.
     */
    PendingResult<MatchUpdateResult> finishMatch(GoogleApiClient client, String matchId, byte[] data,
            List<ParticipantResult> results);

    PendingResult<MatchUpdateResult> finishMatch(GoogleApiClient client, String matchId, byte[] data,
            ParticipantResult... results);

    void registerMatchUpdateListener(GoogleApiClient client, TurnBasedMatchRequest listener);

    PendingResult<MatchResult> b(GoogleApiClient client, String matchId);

    /**
     * Takes no listener, only the client that registerMatchUpdateListener was given.
     */
    void unregisterMatchUpdateListener(GoogleApiClient client);

    int getMaxMatchDataSize(GoogleApiClient client);

    void c(GoogleApiClient client, String id);

    void d(GoogleApiClient client, String id);

    PendingResult<MatchUpdateResult> finishMatch(GoogleApiClient client, String matchId);

    PendingResult<MatchCancelResult> leaveMatch(GoogleApiClient client, String matchId);

    PendingResult<MatchIdResult> cancelMatch(GoogleApiClient client, String matchId);

    void dismissMatch(GoogleApiClient client, String matchId);

    PendingResult<MatchLoadResult> loadMatch(GoogleApiClient client, String matchId);
}
