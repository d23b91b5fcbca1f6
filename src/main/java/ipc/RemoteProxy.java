package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for binder proxies. It writes the interface token into request
 * parcels and sends transactions to the remote binder.
 */
public class RemoteProxy implements IInterface
{
    // Token of the remote interface
    private final String descriptor;
    
    // Reference to the remote object
    private final IBinder binder;
    
    /**
     * The descriptor argument should exactly match the stub's corresponding
     * descriptor.
     */
    protected RemoteProxy(IBinder binder, String descriptor)
    {
        this.binder = binder;
        this.descriptor = descriptor;
    }
    
    /**
     * @return The <code>binder</code> reference that was provided upon
     *         construction of the RemoteProxy.
     */
    public final IBinder asBinder()
    {
        return binder;
    }
    
    /**
     * Sends a transaction to the remote binder, waits for the reply and
     * rethrows any exception written into it. Both parcels are recycled.
     * 
     * @param methodCode
     *            An integer indicating the method being called.
     * @param requestData
     *            The parcel to be passed to the remote method.
     * 
     */
    protected final void transactAndRead(int methodCode, Parcel requestData) throws RemoteException
    {
        // The reply parcel is obtained before the try block so the finally block can recycle both
        // parcels, even when transact throws.
        Parcel replyData = Parcel.obtain();
        try
        {
            binder.transact(methodCode, requestData, replyData, 0);
            // This rethrows any exception the remote side wrote into the reply. The reply is
            // recycled right after, so callers get no return values from it.
            replyData.readException();
        }
        finally
        {
            requestData.recycle();
            replyData.recycle();
        }
    }
    
    protected final void transactOneway(int methodCode, Parcel requestData)
    {
        try
        {
            try
            {
                // No reply parcel is passed; with FLAG_ONEWAY, transact returns without waiting
                // for the remote side.
                binder.transact(methodCode, requestData, null, IBinder.FLAG_ONEWAY);
            }
            finally
            {
                requestData.recycle();
            }
        }
        catch (RemoteException e)
        {
            // The RemoteException escapes unchecked, so this method declares no checked exception.
            // The throw keeps the compiler satisfied, because sneakyThrow never returns normally.
            throw sneakyThrow(e);
        }
    }
    
    protected final Parcel obtainRequestParcel()
    {
        Parcel parcel = Parcel.obtain();
        // The token must come first in every request, because the stub's enforceInterface reads it
        // before any arguments.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
    
    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
