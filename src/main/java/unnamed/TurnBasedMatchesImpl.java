/*
 * Implements the turn-based match API on top of a games client. Asynchronous methods wrap captured
 * arguments in anonymous call objects and submit them with client.execute, or with client.enqueue
 * in the two load methods. Each call's doExecute later forwards to the GamesClient, passing itself
 * as the callback. The intent and size getters fetch the client with getGamesClient. The listener,
 * dismiss, c and d methods instead use findGamesClient(client, false) and do nothing when it
 * returns null. The overloads of takeTurn, finishMatch and loadMatchesByStatus convert lists, fill
 * nulls and defaults, and then hand off to one executing method each.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

import java.util.List;

public final class TurnBasedMatchesImpl implements TurnBasedMatches {
	/**
	 * Result call used by leaveMatch and leaveMatchDuringTurn. Its failure result gives the status
	 * and a null match.
	 */
	abstract static class MatchCancelResultCall extends GamesClientImpl.GamesCallbackResult {
		private MatchCancelResultCall(GoogleApiClient client) {
			super(client);
		}

		public MatchCancelResult buildResult(final Status status) {
			return new MatchCancelResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public TurnBasedMatch getMatch() {
					return null;
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return buildResult(status);
		}
	}

	/**
	 * The only call class here whose failure result carries more than the status. getMatchId
	 * returns the id stored at construction, so a failed cancel still reports which match it
	 * concerned.
	 */
	abstract static class MatchIdResultCall extends GamesClientImpl.GamesCallbackResult {
		public MatchIdResult buildResult(final Status status) {
			return new MatchIdResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public String getMatchId() {
					return matchId;
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return buildResult(status);
		}

		public MatchIdResultCall(String matchId, GoogleApiClient client) {
			super(client);
			this.matchId = matchId;
		}

		private final String matchId;
	}

	/**
	 * Result call used by loadMatch. The private constructor limits subclasses to this class.
	 */
	abstract static class MatchLoadResultCall extends GamesClientImpl.GamesCallbackResult {
		private MatchLoadResultCall(GoogleApiClient client) {
			super(client);
		}

		/**
		 * Only the status is carried; getMatch() returns null.
		 */
		public MatchLoadResult buildResult(final Status status) {
			return new MatchLoadResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public TurnBasedMatch getMatch() {
					return null;
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return buildResult(status);
		}
	}

	/**
	 * Shared by createMatch, a and b. Its protected constructor also lets MatchDeclineCall and
	 * MatchSendCall in this package extend it.
	 */
	abstract static class MatchResultCall extends GamesClientImpl.GamesCallbackResult {
		protected MatchResultCall(GoogleApiClient client) {
			super(client);
		}

		/**
		 * Only the status is carried; getMatch() returns null.
		 */
		public MatchResult buildResult(final Status status) {
			return new MatchResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public TurnBasedMatch getMatch() {
					return null;
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return buildResult(status);
		}
	}

	/**
	 * Result call used by takeTurn and finishMatch. On a failure result, getMatch returns null.
	 */
	abstract static class MatchUpdateResultCall extends GamesClientImpl.GamesCallbackResult {
		private MatchUpdateResultCall(GoogleApiClient client) {
			super(client);
		}

		/**
		 * Only the status is carried; getMatch() returns null.
		 */
		public MatchUpdateResult buildResult(final Status status) {
			return new MatchUpdateResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public TurnBasedMatch getMatch() {
					return null;
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return buildResult(status);
		}
	}

	/**
	 * The constructor is protected so that MatchInboxCall can extend this class, alongside the
	 * anonymous call in loadMatchesByStatus.
	 */
	abstract static class MatchesResultCall extends GamesClientImpl.GamesCallbackResult {
		protected MatchesResultCall(GoogleApiClient client) {
			super(client);
		}

		/**
		 * getMatches() returns a new empty MatchesBundle on each call, never null, so callers can read it
		 * without a null check; release() does nothing.
		 */
		public MatchesResult buildResult(final Status status) {
			return new MatchesResult() {

				@Override
				public Status getStatus() {
					return status;
				}

				@Override
				public MatchesBundle getMatches() {
					return new MatchesBundle(new Bundle());
				}

				@Override
				public void release() {
				}

			};
		}

		@Override
		public Result createFailedResult(Status status) {
			return buildResult(status);
		}
	}

	public TurnBasedMatchesImpl() {
	}

	@Override
	public Intent getInboxIntent(GoogleApiClient client) {
		return GamesClientImpl.getGamesClient(client).getMatchInboxIntent();
	}

	@Override
	public Intent getSelectOpponentsIntent(GoogleApiClient client, int minMatchPlayers,
			int maxMatchPlayers) {
		// This overload always enables automatch by passing true; the four-argument version lets
		// the caller choose.
		return GamesClientImpl.getGamesClient(client).getMatchSelectOpponentsIntent(
				minMatchPlayers, maxMatchPlayers, true);
	}

	@Override
	public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers,
			int maxPlayers, boolean allowAutomatch) {
		return GamesClientImpl.getGamesClient(client).getMatchSelectOpponentsIntent(minPlayers,
						maxPlayers, allowAutomatch);
	}

	/**
	 * Submits through client.enqueue, as loadMatch does, rather than through execute.
	 */
	@Override
	public PendingResult<MatchesResult> loadMatchesByStatus(GoogleApiClient client,
			final int invitationSortOrder, final int matchTurnStatuses[]) {
		// invitationSortOrder and the status array are captured and read only when the call runs.
		return client.enqueue(new MatchesResultCall(client) {

			@Override
			protected void doExecute(GamesClient gamesClient) {
				gamesClient.loadMatchesByStatus(this, invitationSortOrder, matchTurnStatuses);
			}
		});
	}

	@Override
	public PendingResult<MatchResult> createMatch(GoogleApiClient client,
			final TurnBasedMatchConfig matchConfig) {
		// matchConfig is passed on as given, read when the call runs, and not checked here.
		return client.execute(new MatchResultCall(client) {

			@Override
			protected void doExecute(GamesClient gamesClient) {
				gamesClient.createMatch(this, matchConfig);
			}

		});
	}

	@Override
	public PendingResult<MatchResult> a(GoogleApiClient client,
			final String matchId) {
		return client.execute(new MatchResultCall(client) {

			@Override
			protected void doExecute(GamesClient gamesClient) {
				gamesClient.c(this, matchId);
			}

		});
	}

	@Override
	public PendingResult<MatchCancelResult> leaveMatchDuringTurn(GoogleApiClient client,
			final String matchId, final String pendingParticipantId) {
		return client
				.execute(new MatchCancelResultCall(client) {

					@Override
					protected void doExecute(GamesClient gamesClient) {
						gamesClient.leaveMatchDuringTurn(this, matchId, pendingParticipantId);
					}

				});
	}

	@Override
	public PendingResult<MatchUpdateResult> takeTurn(GoogleApiClient client,
			String matchId, byte data[], String pendingParticipantId) {
		// The cast selects the varargs overload. A bare null would match both the List parameter
		// and the array parameter, and the call would fail to compile as ambiguous.
		return takeTurn(client, matchId, data, pendingParticipantId, (ParticipantResult[]) null);
	}

	@Override
	public PendingResult<MatchUpdateResult> takeTurn(GoogleApiClient client,
			final String matchId, final byte data[],
			final String pendingParticipantId,
			List<ParticipantResult> list) {
		// A non-null list is copied into an array of the same size, and a null list becomes a null
		// array. Both then reach the varargs overload.
		return takeTurn(
				client,
				matchId,
				data,
				pendingParticipantId,
				list != null ? list.toArray(new ParticipantResult[list
						.size()]) : null);
	}

	@Override
	public PendingResult<MatchUpdateResult> takeTurn(GoogleApiClient client,
			final String matchId, final byte data[],
			final String pendingParticipantId,
			final ParticipantResult... results) {
		return client
				.execute(new MatchUpdateResultCall(client) {

					@Override
					protected void doExecute(GamesClient gamesClient) {
						// results can be null when it comes from the shorter overloads, and it is
						// forwarded as is.
						gamesClient.takeTurn(this, matchId, data, pendingParticipantId, results);
					}

				});
	}

	@Override
	public PendingResult<MatchUpdateResult> finishMatch(GoogleApiClient client,
			final String matchId, final byte data[], List<ParticipantResult> list)
	{
		// Same list-to-array conversion as above, for the overload without the pending participant id.
		return finishMatch(client, matchId, data, list != null ? list.toArray(new ParticipantResult[list.size()]) : null);
	}

	@Override
	public PendingResult<MatchUpdateResult> finishMatch(GoogleApiClient client,
			final String matchId, final byte data[],
			final ParticipantResult... results) {
		// data and results go through unchanged, so finishMatch(client, matchId) reaches the
		// client with both set to null.
		return client.execute(new MatchUpdateResultCall(client) {
			@Override
			protected void doExecute(GamesClient gamesClient) {
				gamesClient.finishMatch(this, matchId, data, results);
			}
		});
	}

	@Override
	public PendingResult<MatchesResult> loadMatchesByStatus(GoogleApiClient client, int matchTurnStatus[]) {
		// 0 is passed as invitationSortOrder.
		return loadMatchesByStatus(client, 0, matchTurnStatus);
	}

	@Override
	public void registerMatchUpdateListener(GoogleApiClient client, TurnBasedMatchRequest listener) {
		// When GamesClientImpl.findGamesClient(..., false) gives null, the listener is dropped without any error.
		GamesClient gamesClient = GamesClientImpl.findGamesClient(client, false);
		if (gamesClient != null) {
			// client.registerListener wraps the listener before the games client receives it. This
			// line runs only when a games client was found.
			gamesClient.registerMatchUpdateListener(client.registerListener(listener));
		}
	}

	@Override
	public PendingResult<MatchResult> b(GoogleApiClient client,
			final String matchId) {
		return client.execute(new MatchResultCall(client) {

			@Override
			protected void doExecute(GamesClient gamesClient) {
				gamesClient.d(this, matchId);
			}

		});
	}

	@Override
	public void unregisterMatchUpdateListener(GoogleApiClient client) {
		// Like registration, this silently does nothing when no games client is found.
		GamesClient gamesClient = GamesClientImpl.findGamesClient(client, false);
		if (gamesClient != null) {
			gamesClient.unregisterMatchUpdateListener();
		}
	}

	@Override
	public int getMaxMatchDataSize(GoogleApiClient client) {
		// Goes through getGamesClient, not the findGamesClient lookup that the listener methods
		// null-check.
		return GamesClientImpl.getGamesClient(client).getMaxMatchDataSize();
	}

	@Override
	public void c(GoogleApiClient client, String id) {
		GamesClient gamesClient = GamesClientImpl.findGamesClient(client, false);
		if (gamesClient != null) {
			gamesClient.d(id, 1);
		}
	}

	@Override
	public void d(GoogleApiClient client, String id) {
		GamesClient gamesClient = GamesClientImpl.findGamesClient(client, false);
		if (gamesClient != null) {
			gamesClient.c(id, 1);
		}
	}

	@Override
	public PendingResult<MatchUpdateResult> finishMatch(GoogleApiClient client,
			String matchId) {
		// Casting null to ParticipantResult[] selects the varargs overload over the List overload,
		// and data is passed as null as well.
		return finishMatch(client, matchId, null, (ParticipantResult[]) null);
	}

	@Override
	public PendingResult<MatchCancelResult> leaveMatch(GoogleApiClient client,
			final String matchId) {
		return client.execute(new MatchCancelResultCall(client) {

			@Override
			protected void doExecute(GamesClient gamesClient) {
				gamesClient.leaveMatch(this, matchId);
			}

		});
	}

	@Override
	public PendingResult<MatchIdResult> cancelMatch(GoogleApiClient client,
			final String matchId) {
		// matchId is given to MatchIdResultCall as well as to the client, so a failure result can
		// still report it.
		return client.execute(new MatchIdResultCall(matchId, client) {

			@Override
			protected void doExecute(GamesClient gamesClient) {
				gamesClient.cancelMatch(this, matchId);
			}

		});
	}

	@Override
	public void dismissMatch(GoogleApiClient client, String matchId) {
		// There is no result to return, so without a games client the dismissal is simply dropped.
		GamesClient gamesClient = GamesClientImpl.findGamesClient(client, false);
		if (gamesClient != null) {
			gamesClient.dismissMatch(matchId);
		}
	}

	@Override
	public PendingResult<MatchLoadResult> loadMatch(GoogleApiClient client,
			final String matchId) {
		// Submitted through enqueue, like the load-by-status methods, rather than through execute.
		return client.enqueue(new MatchLoadResultCall(client) {

			@Override
			protected void doExecute(GamesClient gamesClient) {
				gamesClient.loadMatch(this, matchId);
			}

		});
	}
}
