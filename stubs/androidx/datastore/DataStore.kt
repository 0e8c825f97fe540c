// Stand-in for the DataStore 1.0.0-alpha name androidx.datastore.DataStore (served 1.0.0 moved it to
// androidx.datastore.core): the same store under the old name.
package androidx.datastore

typealias DataStore<T> = androidx.datastore.core.DataStore<T>
