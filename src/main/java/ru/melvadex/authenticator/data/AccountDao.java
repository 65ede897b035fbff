package ru.melvadex.authenticator.data;

import F3.h_2;

import java.util.List;

import k3.d_2;

public interface AccountDao {
    h_2 observeActive();

    /**
     * Unlike observeActive, this also returns deleted accounts, which purgeTombstones can later
     * remove.
     */
    Object getAllIncludingDeleted(d_2 $completion);

    Object find(String key, d_2 $completion);

    Object upsert(AccountEntity account, d_2 $completion);

    Object upsertAll(List<AccountEntity> accounts, d_2 $completion);

    Object maxPosition(d_2 $completion);

    Object purgeTombstones(long olderThan, d_2 $completion);
}
