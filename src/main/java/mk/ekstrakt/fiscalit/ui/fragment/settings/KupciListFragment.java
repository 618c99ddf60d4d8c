/*
 * Shows every Kupac in a searchable list and also serves as the customer picker for receipts.
 * onCreateView loads the records into KupciListAdapter and sets a row click that opens
 * KupacFragment for editing. When the "select_kupac" argument is true, it replaces that click with
 * one that opens a ReceiptFragment carrying the chosen id, shows the no-customer button and hides
 * import. Import lets the user pick a file in the system picker and passes its text to Importer,
 * and onResume refetches the full list each time the fragment resumes.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.List;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.adapter.KupciListAdapter;
import mk.ekstrakt.fiscalit.dao.Importer;
import mk.ekstrakt.fiscalit.exception.ImportFileParseException;
import mk.ekstrakt.fiscalit.model.Kupac;
import mk.ekstrakt.fiscalit.ui.BaseFragment;
import mk.ekstrakt.fiscalit.ui.fragment.receipt.ReceiptFragment;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.UIHelper;
import mk.ekstrakt.fiscalit.util.Util;

public class KupciListFragment extends BaseFragment {
  private View rootView;

  @BindView(R.id.rv_kupci)
  RecyclerView rvKupci;

  @BindView(R.id.kupci_search)
  SearchView searchView;

  @BindView(R.id.btn_add_kupac)
  Button btnAddKupac;

  @BindView(R.id.btn_import_kupci)
  Button btnImportKupci;

  @BindView(R.id.btn_bez_kupac)
  Button btnBezKupac;

  /**
   * Created in onCreateView and reused by onResume and the search listener, so onCreateView must
   * run before either.
   */
  private KupciListAdapter kupciListAdapter;

  /**
   * Set only in the picking branch of onCreateView and forwarded to a new KupacFragment, so that
   * saving a newly added customer leads straight to the receipt.
   */
  private boolean selectingKupac = false;

  /**
   * Identifies this picker's result when it comes back in onActivityResult.
   */
  private static final int IMPORT_KUPCI_REQUEST_CODE = 1;

  @OnClick(R.id.btn_add_kupac)
  public void onBtnAddKupacClick() {
    // The form opens above this list and inherits the current picking mode.
    UIHelper.addFragment(supportFragmentManager, R.id.fl_main, new KupacFragment(selectingKupac), true);
  }

  @OnClick(R.id.btn_import_kupci)
  public void onImportKupciClick() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    // Any MIME type can be chosen; the content is checked only when Importer parses the text.
    intent.setType("*/*");
    // The chosen file comes back in onActivityResult under IMPORT_KUPCI_REQUEST_CODE.
    startActivityForResult(intent,  IMPORT_KUPCI_REQUEST_CODE);
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
    // Returns without any alert when no result Intent arrives, for example when the picker is
    // cancelled.
    if (returnIntent == null) {
      return;
    }

    Uri returnUri = returnIntent.getData();
    String content;
    try {
      // The whole file is read before requestCode is looked at, and the file is closed after. A
      // file that cannot be opened is reported with only the exception message.
      try (ParcelFileDescriptor pfd = getContext().getContentResolver().openFileDescriptor(returnUri, "r")) {
        content = (Util.readFile(pfd.getFileDescriptor()));
      }
    }
    catch (IOException e) {
      Util.showAlert(context, "", e.getMessage());
      return;
    }

    try {
      if (requestCode == IMPORT_KUPCI_REQUEST_CODE) {
        // A malformed file surfaces as ImportFileParseException and is shown with its message;
        // otherwise the parsed list is handed to Importer.importKupci.
        List<Kupac> res = Importer.parse(content, 6, Kupac.class, false);
        Importer.importKupci(res);
      }

      // Reached only when no exception was thrown above.
      Util.showAlert(context, "", "Done");
    }
    catch (ImportFileParseException ifpe) {
      Util.showAlert(getContext(), "Error", ifpe.getMessage());
    }
    catch (Exception e) {
      // Any other Exception is reported the same way, so an import failure ends in an alert.
      Util.showAlert(getContext(), "Error", e.getMessage());
    }
  }

  @OnClick(R.id.btn_bez_kupac)
  public void onBtnBezKupacClick() {
    // Opens the receipt with -1 as the selected id instead of the id of a real Kupac.
    ReceiptFragment receiptFragment = new ReceiptFragment();

    Bundle bundle = new Bundle();
    bundle.putLong("mk.ekstrakt.fiscalit.kupac_selected", -1);
    receiptFragment.setArguments(bundle);

    UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, receiptFragment, true);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.fragment_kupci_list, container, false);
    ButterKnife.bind(this, rootView);


    List<Kupac> kupciList = DBHelper.getInstance().kupacDAO.getKupci();

    // The list fetched here is the initial content; onResume replaces it with a fresh query.
    kupciListAdapter = new KupciListAdapter(context,  kupciList);

    rvKupci.setLayoutManager(new LinearLayoutManager(context));
    rvKupci.setAdapter(kupciListAdapter);

    // Default row action: open the record in KupacFragment for editing, with picking mode off.
    kupciListAdapter.setKupciRowClickListener(new KupciListAdapter.KupacRowClickListener() {
      @Override
      public void onClick(Kupac kupac) {

        KupacFragment kupacFragment = new KupacFragment(false);
        Bundle bundle = new Bundle();

        bundle.putLong("mk.ekstrakt.fiscalit.kupac_to_edit", kupac.getId());
        kupacFragment.setArguments(bundle);

        UIHelper.addFragment(supportFragmentManager, R.id.fl_main, kupacFragment, true);
      }
    });

    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String s) {
        // Submitting and typing both filter the same way, so the list narrows on each keystroke.
        kupciListAdapter.filter(s);

        return true;
      }

      @Override
      public boolean onQueryTextChange(String s) {
        kupciListAdapter.filter(s);

        return true;
      }
    });


    Bundle args = getArguments();

    // In picking mode this listener replaces the edit listener set above, so a row tap selects the
    // customer instead of editing it.
    if (args != null && args.getBoolean("mk.ekstrakt.fiscalit.select_kupac", false) ) {

      kupciListAdapter.setKupciRowClickListener(new KupciListAdapter.KupacRowClickListener() {
        @Override
        public void onClick(Kupac kupac) {
          ReceiptFragment receiptFragment = new ReceiptFragment();

          Bundle bundle = new Bundle();
          bundle.putLong("mk.ekstrakt.fiscalit.kupac_selected", kupac.getId());

          // When the picker was opened from an existing receipt preview, that flag and its
          // receiptID are copied into the new ReceiptFragment's arguments. args is read when the
          // row is tapped.
          if (args.getBoolean("mk.ekstrakt.fiscalit.receipt_old_preview")) {
            bundle.putBoolean(("mk.ekstrakt.fiscalit.receipt_old_preview"), true);
            bundle.putLong("receiptID", args.getLong("receiptID"));
          }

          receiptFragment.setArguments(bundle);

          UIHelper.replaceFragment(supportFragmentManager, R.id.fl_main, receiptFragment, true);
        }
      });

      selectingKupac = true;

      btnBezKupac.setVisibility(View.VISIBLE);
      btnImportKupci.setVisibility(View.GONE);
    }


    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refetches every Kupac from the database on each resume, so records saved or deleted in other
    // screens appear.
    kupciListAdapter.setKupci(DBHelper.getInstance().kupacDAO.getKupci());
    kupciListAdapter.notifyDataSetChanged();
  }

  @Override
  public String getTitle() {
    return getString(R.string.title_clients);
  }

  @Override
  public Integer getNavigationPosition() {
    return 3;
  }
}
